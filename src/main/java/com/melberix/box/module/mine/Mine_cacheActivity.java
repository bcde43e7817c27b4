package com.melberix.box.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.module.base.CmBaseActivity;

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
        cacheSizeText.setText("缓存：" + size(getCacheDir()) / 1024 + "K");
        cacheSizeText.setOnClickListener(new Mine_cacheActivity$1(this));
    }

    private static long size(File file) {
        File[] files = file.listFiles();
        long size = file.isFile() ? file.length() : 0;
        for (int i = 0; files != null && i < files.length; i++) {
            size += size(files[i]);
        }
        return size;
    }
}
