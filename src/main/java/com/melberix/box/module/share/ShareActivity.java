/*
 * A share screen with a close button and a share-shop button, each wired to a static listener
 * class that keeps the activity. onCreate builds a ShareHelper instance that performs the share.
 * Results sent back to the activity go to ShareHelper's static onActivityResult, and
 * ShareHelper.release is called on destroy. So the share runs through the instance, while result
 * handling and release go through the class.
 */
package com.melberix.box.module.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.melberix.box.R;
import com.melberix.box.module.base.CmBaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 分享商城：关闭，或把商城链接分享到微信朋友圈。
 */
public class ShareActivity extends CmBaseActivity {
    /**
     * Created in onCreate before the share listener is attached, so it is set by the time the
     * share button can be clicked.
     */
    ShareHelper shareHelper;

    @Override
    protected int contentViewId() {
        return R.layout.activity_share;
    }

    @Override
    protected int actionBarId() {
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareHelper = new ShareHelper(this);
        findViewById(R.id.share_close).setOnClickListener(new CloseClick(this));
        findViewById(R.id.share_shop).setOnClickListener(new ShareShopClick(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards all three result values unchanged, after the base class has handled them.
        ShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Released before the base class's onDestroy runs.
        ShareHelper.release();
        super.onDestroy();
    }

    /**
     * Click handler that closes the share screen.
     */
    @NBSInstrumented
    static class CloseClick implements View.OnClickListener {

        /**
         * Kept so the click can finish that activity.
         */
        final ShareActivity activity;

        CloseClick(ShareActivity activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The action runs between the trace enter and exit calls, so the exit call is skipped if
            // the action throws.
            VdsAgent.onClick(this, v);
            // Closes only this screen and sets no result for the caller.
            activity.finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    static class ShareShopClick implements View.OnClickListener {
        /**
         * Kept so the click can reach the activity's shareHelper when it runs.
         */
        final ShareActivity activity;

        ShareShopClick(ShareActivity activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            Log.e("dasdas", "dasdasd");
            // Every click shares the same content: the shop image, a fixed caption and the shop link,
            // all passed as constants to shareHelper.
            activity.shareHelper.share(R.drawable.shop, "点击链接，直接进入示例微信商城，查看更多有趣课程！", null, "https://mobile.maker.example/shop", 1);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
