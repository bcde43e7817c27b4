package com.melberix.box.module.community;

import android.view.KeyEvent;
import android.widget.TextView;

class CC_SearchActivity$10 implements TextView.OnEditorActionListener {
    final CC_SearchActivity this$0;

    CC_SearchActivity$10(CC_SearchActivity cC_SearchActivity) {
        this.this$0 = cC_SearchActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // IME search action (4) or Enter key (66) with non-empty input
        if ((actionId == 4 || (keyEvent != null && keyEvent.getKeyCode() == 66)) && this.this$0.searchEt.getText().toString() != null && !this.this$0.searchEt.getText().toString().equals("")) {
            // Message 0 is queued before search() runs.
            this.this$0.handler.sendEmptyMessage(0);
            this.this$0.search();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after a search.
        return false;
    }
}
