/*
 * Shows a draft work loaded by id and offers delete, publish, run and a link to the author's page.
 * The same detail request as the public detail page fills the views, and the time line shows the
 * unpublished text when there is no positive publish time. Publish opens PublishActivity for a
 * result, and this page finishes when that returns RESULT_OK. Delete asks for confirmation, then
 * posts a PublishEvent for the unpublish category and finishes.
 */
package com.melberix.box.module.works;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.events.PublishEvent;
import com.melberix.box.http.WorkService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseDataSubscriber;
import com.melberix.box.http.core.ResponseSubscriberNew;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.module.mine.PersonHomeActivity;
import com.melberix.box.pojo.WorksDetailData;
import com.melberix.box.utils.ImageLoaderHelper;
import com.melberix.box.view.LoadingView;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

/**
 * 草稿：删除、发布、运行。作品 id 来自 extra "box_id" 或 "id"。
 */
public class UnpublishActivity extends CmBaseActivity {
    /**
     * Request code for PublishActivity, checked in onActivityResult.
     */
    private static final int REQUEST_PUBLISH = 1;

    SimpleDraweeView bgIV;
    TextView worksNameView;
    TextView pushTimeView;
    TextView descriptionView;
    View layout3;
    SimpleDraweeView sv_author;
    TextView nickNameView;
    TextView psonDescriptView;
    LoadingView mLoadView;
    TextView recommendTV;
    TextView hotTV;
    /**
     * Label slots filled in order; labels beyond the array length are not shown.
     */
    TextView[] labelViews;

    WorkService workService;
    EventBus eventBus;

    private String id;
    /**
     * Null until the first load succeeds; run and author taps check it.
     */
    private WorksDetailData detail;

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    protected int contentViewId() {
        return R.layout.activity_unpublish;
    }

    @Override
    protected int actionBarId() {
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "box_id" wins here and "id" is only the fallback.
        id = getIntent().getStringExtra("box_id");
        if (TextUtils.isEmpty(id)) {
            id = getIntent().getStringExtra("id");
        }
        // Retry from the error view repeats the same draft request.
        mLoadView.setCallBack(new LoadingView.RetryCallback() {
            @Override
            public void onRetry() {
                loadDraft();
            }
        });
        loadDraft();
    }

    private void loadDraft() {
        mLoadView.showLoading();
        workService.getWorksDetailBean(id)
                .compose(new IOTransformer<WorksDetailData>())
                .compose(this.<WorksDetailData>bindToLifecycle())
                .subscribe(new ResponseDataSubscriber<WorksDetailData>() {
                    @Override
                    public void onSuccess(ResponseBody<WorksDetailData> body) {
                        detail = body.getData();
                        mLoadView.hide();
                        showDraft();
                    }

                    @Override
                    public void onFailure(ResponseBody<WorksDetailData> body) {
                        mLoadView.showError();
                    }
                });
    }

    private void showDraft() {
        ImageLoaderHelper.loadDefaultImage(bgIV, detail.preview_url);
        worksNameView.setText(detail.name);
        // A null or non-positive time shows the unpublished text; otherwise the seconds are
        // multiplied by 1000 to give milliseconds, e.g. 1500000000 becomes 1500000000000.
        Long time = detail.publish_time != null && detail.publish_time > 0 ? detail.publish_time : null;
        pushTimeView.setText(time == null ? getString(R.string.works_cat_unpublish)
                : new SimpleDateFormat(getString(R.string.works_time_format), Locale.getDefault()).format(new Date(time * 1000)));
        descriptionView.setText(detail.description);
        hotTV.setVisibility(detail.is_hot ? View.VISIBLE : View.GONE);
        recommendTV.setVisibility(detail.is_recommend ? View.VISIBLE : View.GONE);
        // Slot i shows label i and hides when there is no such label; null labels hide every slot.
        for (int i = 0; i < labelViews.length; i++) {
            if (detail.labels != null && i < detail.labels.size()) {
                labelViews[i].setText(detail.labels.get(i).name);
                labelViews[i].setVisibility(View.VISIBLE);
            } else {
                labelViews[i].setVisibility(View.GONE);
            }
        }
        if (detail.user_info != null) {
            ImageLoaderHelper.loadDefaultImage(sv_author, detail.user_info.avatar_url);
            nickNameView.setText(TextUtils.isEmpty(detail.user_info.nickname)
                    ? getString(R.string.anonymous) : detail.user_info.nickname);
            psonDescriptView.setText(detail.user_info.description);
        }
    }

    public void onClick(View view) {
        // Back and publish act at once, delete asks first, and run and author need the loaded
        // detail.
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.iv_delete:
                // Deletion runs only after the positive button; the negative button just closes
                // the dialog.
                new AlertDialog.Builder(this)
                        .setMessage(R.string.works_delete_confirm)
                        .setNegativeButton(R.string.works_cancel, null)
                        .setPositiveButton(R.string.works_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete();
                            }
                        })
                        .show();
                break;
            case R.id.btn_publish:
                Intent publish = new Intent(this, PublishActivity.class);
                publish.putExtra("id", id);
                // Started for a result so that a successful publish can close this draft page.
                startActivityForResult(publish, REQUEST_PUBLISH);
                break;
            case R.id.debug:
                if (detail != null) {
                    Intent intent = new Intent(this, GameActivity.class);
                    intent.putExtra("videoUri", detail.work_url);
                    intent.putExtra("title", (CharSequence) detail.name);
                    startActivity(intent);
                }
                break;
            case R.id.layout3:
                if (detail != null && detail.user_info != null && detail.user_info.id != null) {
                    Intent intent = new Intent(this, PersonHomeActivity.class);
                    intent.putExtra("box_userId", (long) detail.user_info.id);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void delete() {
        workService.deleteWork(id)
                .compose(new IOTransformer<Response<Object>>())
                .compose(this.<Response<Object>>bindToLifecycle())
                .subscribe(new ResponseSubscriberNew<Object>() {
                    @Override
                    public void onSuccess(Response<Object> response) {
                        Toasts.shortNormal(UnpublishActivity.this, getString(R.string.works_deleted));
                        // Posts the unpublish category, not All, because a draft was removed.
                        eventBus.post(new PublishEvent(PublishEvent.Category.unpublish));
                        finish();
                    }

                    @Override
                    public void onDataEmpty(Response<Object> response) {
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        Toasts.shortWarn(UnpublishActivity.this, TextUtils.isEmpty(msg) ? getString(R.string.works_failed) : msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 发布之后草稿已不存在
        if (requestCode == REQUEST_PUBLISH && resultCode == RESULT_OK) {
            // Any other result, such as a cancelled publish, keeps the draft page open.
            finish();
        }
    }
}
