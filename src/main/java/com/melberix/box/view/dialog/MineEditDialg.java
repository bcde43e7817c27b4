/*
 * Shows a single-line edit dialog. Callers set the title, initial content, button texts and
 * listeners; these are stored in fields and applied only when onCreate inflates
 * R.layout.mine_dialog. onCreate finds the views, copies the stored values into them, optionally
 * attaches a regex guard to the EditText, then wires the two buttons. Because values are applied
 * once in onCreate, setters called after the first show do not update the views. Button taps only
 * call the listeners, which are left to dismiss the dialog.
 */
package com.melberix.box.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melberix.box.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MineEditDialg extends Dialog {

    private TextView yesView;
    private TextView cancelView;
    private TextView titleView;
    private CharSequence messageText;
    private EditText editText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    private String yesText;
    private String cancelText;
    private CharSequence titleText;
    private String inputRegex = "";

    /**
     * Snapshot of the text and cursor taken just before each edit, used to roll back an edit that
     * breaks inputRegex.
     */
    private String lastText;
    private int cursorPosition;

    public MineEditDialg(Context context) {
        super(context);
    }

    public void setConfirmButton(String yesStr, OnConfirmListener onConfirmListener) {
        // A null label keeps the earlier label, or the layout's own text if none was set, while
        // the listener is replaced even with null.
        if (yesStr != null) {
            yesText = yesStr;
        }
        confirmListener = onConfirmListener;
    }

    public void setCancelButton(String noStr, OnCancelListener onCancelListener) {
        if (noStr != null) {
            cancelText = noStr;
        }
        cancelListener = onCancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_dialog);

        setCanceledOnTouchOutside(false);

        findViews();

        bindData();

        bindClickListeners();
    }

    private void bindClickListeners() {
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                VdsAgent.onClick(this, view);
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                VdsAgent.onClick(this, view);
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void bindData() {
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (yesText != null) {
            yesView.setText(yesText);
        }
        if (cancelText != null) {
            cancelView.setText(cancelText);
        }
        // setText runs before the watcher is added, so the initial content is never checked
        // against inputRegex.
        editText.setText(messageText);
        if (!TextUtils.isEmpty(messageText)) {
            editText.setSelection(messageText.length());
        }

        // Restores the previous text when the input stops matching the regex
        if (!TextUtils.isEmpty(inputRegex)) {
            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                    // Records the pre-edit state on every change, accepted or not.
                    lastText = charSequence.toString();
                    cursorPosition = editText.getSelectionStart();
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String afterText = editable.toString();
                    // Empty text is always accepted, so the user can clear the field even when the
                    // regex requires characters.
                    if (!TextUtils.isEmpty(afterText)) {
                        // The pattern is recompiled on each change, and matches() requires the
                        // whole text to match, not just a part of it.
                        Pattern p = Pattern.compile(inputRegex);
                        Matcher m = p.matcher(afterText);
                        boolean isValid = m.matches();
                        if (!isValid){
                            // The cursor is copied to a local first because editable.replace fires
                            // this watcher again, and the nested beforeTextChanged overwrites
                            // lastText and cursorPosition with the rejected text. Example with
                            // regex \d*: the field holds "12" with the cursor at 2. Typing "a"
                            // gives "12a", which fails, so the text returns to "12" and the cursor
                            // to 2. The nested afterTextChanged then sees "12", which matches, so
                            // the recursion stops.
                            int correctPos = cursorPosition;
                            editable.replace(0, editable.length(), lastText);
                            editText.setSelection(correctPos);
                        }
                    }
                }
            });
        }
    }

    private void findViews() {
        yesView = (TextView) findViewById(R.id.tv_yes);
        cancelView = (TextView) findViewById(R.id.tv_cancel);

        titleView = (TextView) findViewById(R.id.tv_dialog_title);

        editText = (EditText) findViewById(R.id.et_info);
    }

    /**
     * Shown in tv_dialog_title, not as the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleText = title;
    }

    public void setContent(CharSequence message) {
        messageText = message;
    }

    /**
     * editText is assigned only in onCreate, so this must be called after the dialog has been
     * created.
     */
    public String getContent() {
        return VdsAgent.trackEditTextSilent(editText).toString();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
