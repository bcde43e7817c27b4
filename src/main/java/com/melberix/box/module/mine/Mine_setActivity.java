/*
 * Settings screen that clears the cache, or stores one of ApiModule's three server URLs in
 * SharedPrefs under SERVER_CHOICE_KEY. onCreate and every server choice refresh the current-server
 * label from ApiModule.baseUrl(). onClick picks the action by the tapped view's id.
 */
package com.melberix.box.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.box.R;
import com.melberix.box.http.ApiModule;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.utils.CacheUtils;
import com.melberix.box.utils.SharedPrefs;

/**
 * 设置: clear the cache, and choose the server among ApiModule's online, preview and test ones
 * (kept under ApiModule.SERVER_CHOICE_KEY, read at the next start; the melberix.server setting
 * stands above the choice).
 */
public class Mine_setActivity extends CmBaseActivity {

    TextView cacheView;
    TextView baseView;
    TextView prewView;
    TextView testView;
    TextView mCurView;

    @Override
    protected int contentViewId() {
        return R.layout.activity_mine_set;
    }

    @Override
    protected int actionBarId() {
        return R.layout.base_action_bar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.setting);
        showCurrent();
    }

    private void showCurrent() {
        // Fills the current_server string resource with ApiModule.baseUrl().
        mCurView.setText(getString(R.string.current_server, ApiModule.baseUrl()));
    }

    /**
     * The cache case returns at once, so it gets its own toast and skips the label refresh. Server
     * choices and ids matched by no case go on to refresh the label and show the restart toast.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cache:
                CacheUtils.clearCache(getApplicationContext());
                showMessage(getString(R.string.cache_cleared), MessageType.TOAST_NORMAL);
                return;
            case R.id.tv_base:
                // All three server cases overwrite the same key, so the last tap wins.
                SharedPrefs.getInstance().putString(ApiModule.SERVER_CHOICE_KEY, ApiModule.baseOnlineUrl);
                break;
            case R.id.tv_prew:
                SharedPrefs.getInstance().putString(ApiModule.SERVER_CHOICE_KEY, ApiModule.basePrewUrl);
                break;
            case R.id.tv_test:
                SharedPrefs.getInstance().putString(ApiModule.SERVER_CHOICE_KEY, ApiModule.baseDevUrl);
                break;
        }
        showCurrent();
        showMessage(getString(R.string.restart_to_apply), MessageType.TOAST_NORMAL);
    }
}
