/*
 * Shows a text-input prompt built from R.layout.js_edit_dialog, with a title, one EditText and
 * cancel/OK buttons. The layout is inflated and wired in the constructor, so the setters work even
 * before the dialog is first shown. Button taps only forward to the ConfirmCallback registered
 * with setCallback. The dialog neither dismisses itself nor reads the input, so the callback is
 * expected to call getInputText and dismiss.
 */
package com.melberix.box.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melberix.box.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class JsDialog extends Dialog {

    TextView titleView;
    TextView okView;
    TextView cancelView;

    EditText editText;

    private ConfirmCallback callback;

    public JsDialog(@NonNull Context context) {
        this(context, 0);
    }

    public JsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.js_edit_dialog, null);
        titleView = (TextView) view.findViewById(R.id.title);
        editText = (EditText) view.findViewById(R.id.edit);

        cancelView = (TextView) view.findViewById(R.id.cancel);
        okView = (TextView) view.findViewById(R.id.ok);

        // Each click handler brackets the callback between the NBS enter and exit calls and
        // reports the click to VdsAgent; with a null callback a tap changes nothing.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                VdsAgent.onClick(this, view);
                if (callback != null) {
                    callback.onCancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                VdsAgent.onClick(this, view);
                if (callback != null) {
                    callback.onOK();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        setContentView(view);
        // A transparent decor view lets the inflated layout's own background show instead of the
        // theme's window background.
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }


    public void setTitleText(String str) {
        if (titleView != null) {
            titleView.setText(str);
        }
    }

    public void setEditText(String str) {
        if (editText != null && str != null) {
            editText.setText(str);
            // Puts the cursor after the last character, e.g. "abc" leaves the cursor at 3; a null
            // argument leaves the current text untouched.
            editText.setSelection(str.length());
        }
    }

    /**
     * Returns "" rather than null when no EditText was found in the layout.
     */
    public String getInputText() {
        return editText != null ? VdsAgent.trackEditTextSilent(editText).toString() : "";
    }

    public void setCallback(ConfirmCallback callBack) {
        this.callback = callBack;
    }

    public interface ConfirmCallback {
        void onCancel();

        void onOK();
    }

}
