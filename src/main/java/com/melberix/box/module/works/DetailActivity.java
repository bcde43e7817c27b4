/*
 * Shows one work's detail page: it reads the work id from the intent, fetches the detail through
 * workService, and renders the cover, name, publish time, labels, author and counters. The user
 * can collect, praise, share or run the work, or open the author's page. The fetched detail is
 * shared state: click handlers ignore taps while it is null, and successful collect or praise
 * calls change it in place before the counters are redrawn. When the logged-in user's id matches
 * the author's, an operate panel appears, and funcC offers unpublish or delete; either one posts a
 * PublishEvent and closes the page.
 */
package com.melberix.box.module.works;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.events.CollectEvent;
import com.melberix.box.events.PublishEvent;
import com.melberix.box.http.WorkService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseDataSubscriber;
import com.melberix.box.http.core.ResponseSubscriberNew;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.module.mine.PersonHomeActivity;
import com.melberix.box.module.login.AccountManager;
import com.melberix.box.module.share.ShareDialog;
import com.melberix.box.pojo.DiscoverData;
import com.melberix.box.pojo.UserBaseInfo;
import com.melberix.box.pojo.WorksDetailData;
import com.melberix.box.utils.ClickGuard;
import com.melberix.box.utils.ImageLoaderHelper;
import com.melberix.box.view.LoadingView;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * 作品详情：封面、名称、标签、作者、收藏与点赞、分享、运行，作者本人可取消发布或删除。
 * 作品 id 来自 extra "id" 或 "box_id"。
 */
public class DetailActivity extends CmBaseActivity {
    View backIV;
    SimpleDraweeView bgIV;
    TextView worksNameView;
    ImageView goGameView;
    TextView pushTimeView;
    TextView descriptionView;
    View layout3;
    SimpleDraweeView sv_author;
    TextView nickNameView;
    TextView psonDescriptView;
    ImageView collectIV;
    TextView collectTV;
    ImageView praiseIV;
    TextView praiseTV;
    LoadingView mLoadView;
    TextView recommendTV;
    TextView hotTV;
    LinearLayout collectLL;
    LinearLayout praiseLL;
    LinearLayout shareLL;
    FrameLayout mFlOperate;
    /**
     * Fixed label slots: showDetail fills them from the first labels, so labels beyond the slot
     * count are never shown.
     */
    List<TextView> mTextViewList;

    /**
     * funcA uses this to drop rapid repeated taps, keyed by view id.
     */
    ClickGuard antiShake;
    WorkService workService;
    EventBus eventBus;

    /**
     * Work id for every request on this page; it stays null if neither extra is present.
     */
    private String id;
    /**
     * Null until the first load succeeds; every handler that needs it checks for null first.
     */
    private WorksDetailData detail;
    /**
     * Created lazily on the first share and then reused; activity results and the back key are
     * routed to it.
     */
    private ShareDialog shareDialog;

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    protected int contentViewId() {
        return R.layout.activity_detail;
    }

    @Override
    protected int actionBarId() {
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "id" extra wins; "box_id" is read only when "id" is null or empty.
        id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            id = getIntent().getStringExtra("box_id");
        }
        // The owner panel stays hidden until a loaded detail lets showDetail run isOwner.
        mFlOperate.setVisibility(View.GONE);
        // Retry from the error view reruns the same request with the same id.
        mLoadView.setCallBack(new LoadingView.RetryCallback() {
            @Override
            public void onRetry() {
                loadDetail();
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        // Each load shows the loading state; success hides it and renders the detail, and failure
        // switches to the error view that offers retry.
        mLoadView.showLoading();
        workService.getWorksDetailBean(id)
                .compose(new IOTransformer<WorksDetailData>())
                .compose(this.<WorksDetailData>bindToLifecycle())
                .subscribe(new ResponseDataSubscriber<WorksDetailData>() {
                    @Override
                    public void onSuccess(ResponseBody<WorksDetailData> body) {
                        detail = body.getData();
                        mLoadView.hide();
                        showDetail();
                    }

                    @Override
                    public void onFailure(ResponseBody<WorksDetailData> body) {
                        mLoadView.showError();
                    }
                });
    }

    private void showDetail() {
        ImageLoaderHelper.loadDefaultImage(bgIV, detail.preview_url);
        worksNameView.setText(detail.name);
        // publish_time is in seconds and becomes milliseconds by multiplying by 1000, e.g.
        // 1500000000 gives 1500000000000; a null or non-positive time leaves the text unchanged.
        if (detail.publish_time != null && detail.publish_time > 0) {
            pushTimeView.setText(new SimpleDateFormat(getString(R.string.works_time_format), Locale.getDefault())
                    .format(new Date(detail.publish_time * 1000)));
        }
        descriptionView.setText(detail.description);
        hotTV.setVisibility(detail.is_hot ? View.VISIBLE : View.GONE);
        recommendTV.setVisibility(detail.is_recommend ? View.VISIBLE : View.GONE);
        // Slot i shows label i; with 2 labels and 3 slots, slot 2 is hidden, and null labels hide
        // every slot.
        for (int i = 0; i < mTextViewList.size(); i++) {
            TextView label = mTextViewList.get(i);
            if (detail.labels != null && i < detail.labels.size()) {
                label.setText(detail.labels.get(i).name);
                label.setVisibility(View.VISIBLE);
            } else {
                label.setVisibility(View.GONE);
            }
        }
        // Without user_info the author views keep whatever they showed before.
        if (detail.user_info != null) {
            ImageLoaderHelper.loadDefaultImage(sv_author, detail.user_info.avatar_url);
            nickNameView.setText(TextUtils.isEmpty(detail.user_info.nickname)
                    ? getString(R.string.anonymous) : detail.user_info.nickname);
            psonDescriptView.setText(detail.user_info.description);
        }
        // The owner check is repeated after every successful load, so the panel follows the
        // current account.
        mFlOperate.setVisibility(isOwner() ? View.VISIBLE : View.GONE);
        showCollectAndPraise();
    }

    /**
     * Redraws icons and counts from detail; it is called after a load and after each successful
     * collect or praise.
     */
    private void showCollectAndPraise() {
        collectIV.setImageResource(detail.is_collected ? R.drawable.works_collected : R.drawable.works_uncollected);
        collectTV.setText(String.valueOf(count(detail.collection_times)));
        praiseIV.setImageResource(detail.is_praised ? R.drawable.home_like : R.drawable.home_unlike);
        praiseTV.setText(String.valueOf(count(detail.praise_times)));
    }

    /**
     * Treats a missing counter as 0, so a null count can be shown and stepped.
     */
    private static long count(Long value) {
        return value == null ? 0 : value;
    }

    /**
     * True only when the user is logged in, the detail and its author id are known, a current user
     * exists, and the two ids match.
     */
    private boolean isOwner() {
        return AccountManager.getInstance().isLoggedIn() && detail != null && detail.user_info != null
                && detail.user_info.id != null && UserBaseInfo.getUser() != null
                && detail.user_info.id == UserBaseInfo.getUser().getId();
    }

    // 返回、运行、作者、分享
    public void funcB(View view) {
        // Back always finishes; run, author and share do nothing until the detail has loaded.
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.goGame:
                if (detail != null) {
                    Intent intent = new Intent(this, GameActivity.class);
                    intent.putExtra("videoUri", detail.work_url);
                    // The cast selects the CharSequence overload, which matches GameActivity's
                    // getCharSequenceExtra("title"); the work URL travels as "videoUri".
                    intent.putExtra("title", (CharSequence) detail.name);
                    startActivity(intent);
                }
                break;
            case R.id.layout3:
                if (detail != null && detail.user_info != null && detail.user_info.id != null) {
                    Intent intent = new Intent(this, PersonHomeActivity.class);
                    // The cast stores the author id as a primitive long under "box_userId".
                    intent.putExtra("box_userId", (long) detail.user_info.id);
                    startActivity(intent);
                }
                break;
            case R.id.share_ll:
                if (detail != null) {
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(this);
                    }
                    // Content is set again before each show, so it always matches the current
                    // detail.
                    shareDialog.setShareContent(detail.shared_title, detail.shared_content,
                            detail.shared_preview_url, detail.shared_url);
                    shareDialog.show();
                }
                break;
            default:
                break;
        }
    }

    // 收藏、点赞
    public void funcA(View view) {
        // Taps are ignored before the load and when repeated rapidly on the same view; users who
        // are not logged in get the login dialog and no request is sent.
        if (detail == null || antiShake.isRapidClick(view.getId())) {
            return;
        }
        if (!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().showLoginDialog(this);
            return;
        }
        if (view.getId() == R.id.collect_ll) {
            // The target state is the opposite of the current one: not collected calls collect,
            // collected calls cancelCollect.
            final boolean collect = !detail.is_collected;
            (collect ? workService.collect(id) : workService.cancelCollect(id))
                    .compose(new IOTransformer<Response<Object>>())
                    .compose(this.<Response<Object>>bindToLifecycle())
                    .subscribe(new Result() {
                        @Override
                        public void onSuccess(Response<Object> response) {
                            // Local state changes only after the server accepts. The count moves
                            // by one and is clamped at 0: collecting at 4 shows 5, and cancelling
                            // at 0 stays 0.
                            detail.is_collected = collect;
                            detail.collection_times = Math.max(0, count(detail.collection_times) + (collect ? 1 : -1));
                            showCollectAndPraise();
                            // The CollectEvent carries a DiscoverData holding only this id,
                            // together with the new state.
                            DiscoverData data = new DiscoverData();
                            data.setId(id);
                            eventBus.post(new CollectEvent(collect, data));
                            Toasts.shortNormal(DetailActivity.this,
                                    getString(collect ? R.string.works_collect_success : R.string.works_collect_cancel));
                        }
                    });
        } else if (view.getId() == R.id.praise_ll) {
            final boolean praise = !detail.is_praised;
            // Both directions use the same praise request; on success the local flag flips and the
            // count moves by one with a floor of 0, e.g. praised at 10 becomes unpraised at 9.
            workService.praise(id)
                    .compose(new IOTransformer<Response<Object>>())
                    .compose(this.<Response<Object>>bindToLifecycle())
                    .subscribe(new Result() {
                        @Override
                        public void onSuccess(Response<Object> response) {
                            detail.is_praised = praise;
                            detail.praise_times = Math.max(0, count(detail.praise_times) + (praise ? 1 : -1));
                            showCollectAndPraise();
                        }
                    });
        }
    }

    // 作者本人的操作：取消发布、删除
    public void funcC() {
        // Non-owners get no dialog; item 0 unpublishes and any other item deletes.
        if (!isOwner()) {
            return;
        }
        String[] items = {getString(R.string.works_unpublish_action), getString(R.string.works_delete)};
        new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            operate(workService.unpublish(id), R.string.works_unpublished);
                        } else {
                            operate(workService.deleteWork(id), R.string.works_deleted);
                        }
                    }
                })
                .show();
    }

    /**
     * Runs an owner action. On success it toasts the given string, posts a PublishEvent for
     * category All and closes the page; on failure Result shows a warning and the page stays open.
     */
    private void operate(io.reactivex.Observable<Response<Object>> call, final int done) {
        call.compose(new IOTransformer<Response<Object>>())
                .compose(this.<Response<Object>>bindToLifecycle())
                .subscribe(new Result() {
                    @Override
                    public void onSuccess(Response<Object> response) {
                        Toasts.shortNormal(DetailActivity.this, getString(done));
                        eventBus.post(new PublishEvent(PublishEvent.Category.All));
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once a share dialog exists.
        if (shareDialog != null) {
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a showing share dialog; when dismissIfShowing returns true, the press
        // is consumed and the page stays.
        if (shareDialog != null && shareDialog.dismissIfShowing()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The calls answer a bare status: a refused one (4xx/5xx) comes to onFailure with the server's code.
     */
    private abstract class Result extends ResponseSubscriberNew<Object> {
        /**
         * Empty-data responses bring no toast and no state change.
         */
        @Override
        public void onDataEmpty(Response<Object> response) {
        }

        @Override
        public void onFailure(String errorCode, String msg) {
            // Shows the server's message when there is one, otherwise the generic failure text.
            Toasts.shortWarn(DetailActivity.this, TextUtils.isEmpty(msg) ? getString(R.string.works_failed) : msg);
        }
    }
}
