package com.melberix.box.module.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melberix.box.R;
import com.melberix.box.module.base.CmBaseActivity;

/**
 * 分享商城：关闭，或把商城链接分享到微信朋友圈。
 */
public class ShareActivity extends CmBaseActivity {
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
        findViewById(R.id.share_close).setOnClickListener(new ShareActivity$1(this));
        findViewById(R.id.share_shop).setOnClickListener(new ShareActivity$2(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        ShareHelper.release();
        super.onDestroy();
    }
}
