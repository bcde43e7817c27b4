package com.melberix.box.module.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.module.base.CmBaseActivity;

/**
 * 关于我们: the contact text; a tap copies it to the clipboard.
 */
public class Mine_usActivity extends CmBaseActivity {

    TextView copyTextView;
    ClipboardManager clipboardManager;

    @Override
    protected int contentViewId() {
        return R.layout.activity_mine_us;
    }

    @Override
    protected int actionBarId() {
        return R.layout.base_action_bar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.about_us);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        copyTextView = (TextView) findViewById(R.id.tv_copy);
        copyTextView.setOnClickListener(new Mine_usActivity$1(this));
    }
}
