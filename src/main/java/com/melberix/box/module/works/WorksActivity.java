/*
 * Shows one work's detail screen. onCreate reads the work id from the launching intent, finds the
 * views, attaches click listeners and starts loadDetail, whose Loaded subscriber hands the reply
 * to show() to fill the title, cover and counts. praise() and toggleCollect() send a change
 * request only after a detail has arrived, and pass the reply to Changed, which shows a toast and
 * calls refresh() to reload the counts. The loading flag stops loadDetail from starting a second
 * request while one is pending. The share, more and comment panels share one mask view, and
 * showPanel and hidePanel keep openPanel and panelOpen in step.
 */
package com.melberix.box.module.works;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.BaseApplication;
import com.melberix.box.R;
import com.melberix.box.database.DatabaseManager;
import com.melberix.box.http.WorkService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseDataSubscriber;
import com.melberix.box.http.core.ResponseSubscriberNew;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.module.share.ShareHelper;
import com.melberix.box.pojo.WorksDetailData;
import com.melberix.box.utils.ImageLoaderHelper;

import cn.melberix.android.share.bean.ShareMedia;

import java.io.File;
import java.io.FileOutputStream;

import io.realm.Realm;
import retrofit2.Response;

/**
 * 作品预览（旧版详情）：运行、点赞、收藏、分享面板、更多面板（复制链接、截图）、评论面板、作者。
 * 作品 id 来自 extra "box_id" 或 "id"。点击监听是 WorksActivity$n 各类，本类不再有匿名类。
 */
public class WorksActivity extends CmBaseActivity {
    // 面板：分享、更多、评论；openPanel 是当前打开的面板，panelOpen 表示有面板打开
    View sharePanel;
    View morePanel;
    View commentPanel;
    View openPanel;
    boolean panelOpen;
    View mask;
    // 评论输入行，showCommentInput 为 true 时随评论面板显示
    View commentInput;
    boolean showCommentInput = true;
    // 正在加载详情
    boolean loading;

    TextView titleView;
    SimpleDraweeView cover;
    TextView praiseView;
    TextView collectView;
    // 作品地址、作者 id、分享链接、分享标题、分享图片、缩略图
    String workUrl;
    String authorId;
    String shareUrl;
    String shareTitle;
    String shareImageUrl;
    int shareThumbResId = R.drawable.share_thumb;
    ShareMedia qqMedia = ShareMedia.QQ;
    ShareMedia qzoneMedia = ShareMedia.QQZONE;

    Realm realm;
    ClipboardManager clipboard;
    ShareHelper shareHelper;

    private WorkService workService;
    private String id;
    /**
     * Null until the first successful load. praise() and toggleCollect() do nothing while it is
     * null, and Changed reads its flags to pick the toast.
     */
    private WorksDetailData detail;

    @Override
    protected int contentViewId() {
        return R.layout.activity_works;
    }

    @Override
    protected int actionBarId() {
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // box_id wins, and "id" is read only when box_id is missing or empty. If both are absent,
        // id stays null or empty and loadDetail still sends it as is.
        id = getIntent().getStringExtra("box_id");
        if (TextUtils.isEmpty(id)) {
            id = getIntent().getStringExtra("id");
        }
        workService = BaseApplication.getInstance().getAppComponent().getWorkService();
        realm = DatabaseManager.getRealm();
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        shareHelper = new ShareHelper(this);

        sharePanel = findViewById(R.id.works_share_panel);
        morePanel = findViewById(R.id.works_more_panel);
        commentPanel = findViewById(R.id.works_comment_panel);
        commentInput = findViewById(R.id.works_comment_input);
        mask = findViewById(R.id.works_mask);
        titleView = (TextView) findViewById(R.id.works_title);
        cover = (SimpleDraweeView) findViewById(R.id.works_cover);
        praiseView = (TextView) findViewById(R.id.works_praise);
        collectView = (TextView) findViewById(R.id.works_collect);

        mask.setOnClickListener(new WorksActivity$1(this));
        findViewById(R.id.works_back).setOnClickListener(new WorksActivity$2(this));
        findViewById(R.id.works_screenshot).setOnClickListener(new WorksActivity$3(this));
        findViewById(R.id.works_share).setOnClickListener(new WorksActivity$4(this));
        findViewById(R.id.works_more).setOnClickListener(new WorksActivity$5(this));
        findViewById(R.id.works_comment).setOnClickListener(new WorksActivity$6(this));
        sharePanel.setOnClickListener(new WorksActivity$7(this));
        morePanel.setOnClickListener(new WorksActivity$8(this));
        praiseView.setOnClickListener(new WorksActivity$9(this));
        collectView.setOnClickListener(new WorksActivity$10(this));
        findViewById(R.id.works_refresh).setOnClickListener(new WorksActivity$11(this));
        findViewById(R.id.works_copy_link).setOnClickListener(new WorksActivity$12(this));
        findViewById(R.id.works_share_cancel).setOnClickListener(new WorksActivity$13(this));
        findViewById(R.id.works_more_cancel).setOnClickListener(new WorksActivity$14(this));
        findViewById(R.id.works_comment_cancel).setOnClickListener(new WorksActivity$15(this));
        findViewById(R.id.works_play).setOnClickListener(new WorksActivity$16(this));
        findViewById(R.id.works_retry).setOnClickListener(new WorksActivity$17(this));
        findViewById(R.id.works_share_wechat).setOnClickListener(new WorksActivity$23(this));
        findViewById(R.id.works_share_moments).setOnClickListener(new WorksActivity$26(this));
        findViewById(R.id.works_comment_close).setOnClickListener(new WorksActivity$27(this));
        findViewById(R.id.works_author).setOnClickListener(new WorksActivity$28(this));
        commentPanel.setOnClickListener(new WorksActivity$29(this));
        findViewById(R.id.works_share_qq).setOnClickListener(new WorksActivity$30(this));
        findViewById(R.id.works_share_qzone).setOnClickListener(new WorksActivity$31(this));
        // Called last so that every view show() writes to has already been found.
        loadDetail();
    }

    // 打开一个面板
    void showPanel(View panel) {
        // The mask is shown with every panel, and hidePanel hides it again whichever panel is
        // closed.
        mask.setVisibility(View.VISIBLE);
        panel.setVisibility(View.VISIBLE);
        openPanel = panel;
        panelOpen = true;
    }

    // 关闭一个面板
    void hidePanel(View panel) {
        panel.setVisibility(View.GONE);
        mask.setVisibility(View.GONE);
        // panelOpen is cleared only when the hidden panel is the one last opened, so hiding any
        // other panel leaves the flag set.
        if (panel == openPanel) {
            panelOpen = false;
        }
    }

    void showToast(String message) {
        Toasts.shortNormal(this, message);
    }

    // 截图保存到应用的图片目录，返回给用户看的结果
    static String saveScreenshot(WorksActivity activity, Bitmap bitmap) {
        // getExternalFilesDir returns null when external storage is not available, so the internal
        // files directory is used instead.
        File dir = activity.getExternalFilesDir("screenshots");
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        // The millisecond timestamp gives each capture its own name, in the form
        // works_<millis>.png.
        File file = new File(dir, "works_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so compress() ignores the quality value 100. Any exception while
            // opening or writing ends in the failure message instead of propagating, and
            // try-with-resources closes the stream either way.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return "截图已保存到" + file.getAbsolutePath();
        } catch (Exception e) {
            return "保存失败";
        }
    }

    // 点赞
    void praise() {
        // Before the first load there is nothing to praise, so the click is dropped without a
        // message.
        if (detail == null) {
            return;
        }
        // Changed(true) marks the reply as a praise result, which decides the toast text.
        workService.praise(id)
                .compose(new IOTransformer<Response<Object>>())
                .compose(this.<Response<Object>>bindToLifecycle())
                .subscribe(new Changed(true));
    }

    // 收藏或取消收藏
    void toggleCollect() {
        // Returns early before the first load. After that, is_collected from the last loaded
        // detail decides whether cancelCollect or collect is sent, so the request flips the state
        // the screen shows.
        if (detail == null) {
            return;
        }
        (detail.is_collected ? workService.cancelCollect(id) : workService.collect(id))
                .compose(new IOTransformer<Response<Object>>())
                .compose(this.<Response<Object>>bindToLifecycle())
                .subscribe(new Changed(false));
    }

    // 刷新
    void refresh() {
        // Clearing the flag lets loadDetail send a new request even if an earlier one has not
        // answered yet.
        loading = false;
        loadDetail();
    }

    // 加载详情（正在加载时不再发起）
    void loadDetail() {
        // While a request is pending, further calls stop here. Loaded clears the flag on both
        // success and failure.
        if (loading) {
            return;
        }
        loading = true;
        workService.getWorksDetailBean(id)
                .compose(new IOTransformer<WorksDetailData>())
                .compose(this.<WorksDetailData>bindToLifecycle())
                .subscribe(new Loaded());
    }

    private void show(WorksDetailData data) {
        detail = data;
        workUrl = data.work_url;
        shareUrl = data.shared_url;
        shareTitle = data.shared_title;
        shareImageUrl = data.shared_preview_url;
        // authorId falls back to "0" when user_info or its id is missing.
        authorId = data.user_info == null || data.user_info.id == null ? "0" : String.valueOf(data.user_info.id);
        titleView.setText(data.name);
        ImageLoaderHelper.loadDefaultImage(cover, data.preview_url);
        // A null count is shown as 0. collectView also switches between the collected and
        // not-collected text according to is_collected.
        praiseView.setText(getString(R.string.works_praise_count, data.praise_times == null ? 0 : data.praise_times));
        collectView.setText(getString(data.is_collected ? R.string.works_collected_count : R.string.works_collect_count,
                data.collection_times == null ? 0 : data.collection_times));
    }

    private class Loaded extends ResponseDataSubscriber<WorksDetailData> {
        @Override
        public void onSuccess(ResponseBody<WorksDetailData> body) {
            // loading is cleared on both paths so the next loadDetail is not blocked. Failure
            // handling beyond that is left to the base subscriber.
            loading = false;
            show(body.getData());
        }

        @Override
        public void onFailure(ResponseBody<WorksDetailData> body) {
            loading = false;
            super.onFailure(body);
        }
    }

    private class Changed extends ResponseSubscriberNew<Object> {
        /**
         * True for a praise reply, false for a collect or uncollect reply.
         */
        private final boolean praise;

        Changed(boolean praise) {
            this.praise = praise;
        }

        @Override
        public void onSuccess(Response<Object> response) {
            // The text is picked from detail as it was before the change. For example,
            // is_collected true means cancelCollect was sent, so the collect-cancel text is shown.
            // refresh() then reloads detail and counts.
            showToast(getString(praise ? detail.is_praised ? R.string.works_praise_cancel : R.string.works_praise_success
                    : detail.is_collected ? R.string.works_collect_cancel : R.string.works_collect_success));
            refresh();
        }

        /**
         * An empty reply produces no toast and no refresh.
         */
        @Override
        public void onDataEmpty(Response<Object> response) {
        }

        @Override
        public void onFailure(String errorCode, String msg) {
            // The server's message is preferred. The generic failure text is used when it is null
            // or empty.
            showToast(TextUtils.isEmpty(msg) ? getString(R.string.works_failed) : msg);
        }
    }
}
