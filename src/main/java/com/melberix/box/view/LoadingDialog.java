/*
 * Loading dialog that inflates common_dialog_loading in onCreate and shows the message text when
 * one is set. show and cancel then toggle the visibility of its loading layout.
 */
package com.melberix.box.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberix.box.R;

public class LoadingDialog extends Dialog {

    private RelativeLayout loadingLayout;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_loading);
        loadingLayout = (RelativeLayout) this.findViewById(R.id.rl_dialog_loading);
        TextView dialog_txt = (TextView) this.findViewById(R.id.dialog_txt);
        if (message != null) {
            dialog_txt.setText(message);
        }
    }

    @Override
    public void show() {
        super.show();
        // Dialog runs onCreate during the first show, so loadingLayout is assigned by this point.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void cancel() {
        super.cancel();
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        // Any exception thrown while dismissing is printed and swallowed, so the caller never sees
        // it.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected LoadingDialog() {
        super(null);
    }

}
