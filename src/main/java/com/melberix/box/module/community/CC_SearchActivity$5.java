package com.melberix.box.module.community;

import android.view.View;

class CC_SearchActivity$5 implements View.OnFocusChangeListener {
    final CC_SearchActivity this$0;

    CC_SearchActivity$5(CC_SearchActivity cC_SearchActivity) {
        this.this$0 = cC_SearchActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus posts message 2; losing focus sends nothing.
        if (hasFocus) {
            this.this$0.handler.sendEmptyMessage(2);
        }
    }
}
