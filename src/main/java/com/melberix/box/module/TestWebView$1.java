package com.melberix.box.module;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Long press opens a dialog for typing a URL into the test web view.
 */
class TestWebView$1 implements View.OnLongClickListener {
    final TestWebView testWebView;

    TestWebView$1(TestWebView testWebView) {
        this.testWebView = testWebView;
    }

    @Override
    public boolean onLongClick(View v) {
        EditText et = new EditText(v.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(-1, -2);
        et.setLayoutParams(lps);
        (new AlertDialog.Builder(v.getContext())).setTitle("设置url").setView(et).setPositiveButton("确定", new TestWebView$1$1(this, et)).setNegativeButton("取消", null).show();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
