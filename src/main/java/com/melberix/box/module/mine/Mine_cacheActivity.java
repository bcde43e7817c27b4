/*
 * Shows how many kilobytes the activity's cache directory holds, and clears the cache when that
 * label is tapped. onCreate measures the directory once with the recursive size helper and writes
 * the label. The nested click listener keeps the activity, calls CacheUtils.clearCache with the
 * application context and then writes a zero label into the activity's text view.
 */
package com.melberix.box.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.melberix.box.R;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.utils.CacheUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

/**
 * 清除缓存: shows the cache size; a tap clears it.
 */
public class Mine_cacheActivity extends CmBaseActivity {

    TextView cacheSizeText;

    @Override
    protected int contentViewId() {
        return R.layout.activity_mine_cache;
    }

    @Override
    protected int actionBarId() {
        return R.layout.base_action_bar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.clear_cache);
        cacheSizeText = (TextView) findViewById(R.id.tv_cache_size);
        // Bytes are divided by 1024 as whole numbers, so anything under 1024 bytes shows as 0K.
        // For example, 5000 bytes gives 4K.
        cacheSizeText.setText("缓存：" + size(getCacheDir()) / 1024 + "K");
        cacheSizeText.setOnClickListener(new ClearCacheClick(this));
    }

    /**
     * Adds a file's own length to the sizes of its children, recursing through subdirectories. A
     * directory adds 0 for itself, so only its descendants count. A plain file has no listing, so
     * its loop does nothing.
     */
    private static long size(File file) {
        File[] files = file.listFiles();
        long size = file.isFile() ? file.length() : 0;
        // The null check also covers a directory that cannot be listed, which then counts as
        // empty.
        for (int i = 0; files != null && i < files.length; i++) {
            size += size(files[i]);
        }
        return size;
    }

    @NBSInstrumented
    static class ClearCacheClick implements View.OnClickListener {
        /**
         * Kept so the click can reach the application context and the label of the activity that
         * created this listener.
         */
        final Mine_cacheActivity activity;

        ClearCacheClick(Mine_cacheActivity activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            VdsAgent.onClick(this, view);
            CacheUtils.clearCache(this.activity.getApplicationContext());
            // The label is set to 0K straight after clearCache rather than measured again.
            this.activity.cacheSizeText.setText("缓存：0K");
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
