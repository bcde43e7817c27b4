package com.melberix.box.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.utils.CacheUtils;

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
        cacheSizeText.setText("缓存：" + CacheUtils.getCacheSize(getApplicationContext()));
        cacheSizeText.setOnClickListener(new Mine_cacheActivity$1(this));
    }
}
