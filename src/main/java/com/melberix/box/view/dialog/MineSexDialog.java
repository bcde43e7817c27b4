/*
 * Shows a gender picker dialog. The setters store the title, button texts, listeners and an
 * initial value, and onCreate applies them when it inflates R.layout.mine_sex. A RadioGroup holds
 * two buttons, and the label of whichever one is checked is kept in selectedSex, which getContent
 * returns. The dialog reuses MineEditDialg's listener interfaces and, like that dialog, leaves
 * dismissing to the listeners.
 */
package com.melberix.box.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melberix.box.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MineSexDialog extends Dialog {

    private TextView yesView;
    private TextView cancelView;
    private TextView titleView;
    /**
     * Initial selection set through setSex and read once, in bindClickListeners during onCreate.
     */
    private CharSequence sexText;
    private RadioButton femaleRadio;
    private RadioButton maleRadio;
    private String yesText;
    private String noText;
    private CharSequence titleText;

    private MineEditDialg.OnConfirmListener yesListener;
    private MineEditDialg.OnCancelListener noListener;

    private RadioGroup sexGroup;
    /**
     * Filled by the RadioGroup listener with the checked button's label, so getContent returns
     * displayed text, not an id.
     */
    private String selectedSex;

    /**
     * A null label keeps the earlier one, while the listener is always replaced.
     */
    public void setCancelButton(String str, MineEditDialg.OnCancelListener onNoOnclickListener) {
        if (str != null) {
            noText = str;
        }
        noListener = onNoOnclickListener;
    }

    public void setConfirmButton(String str, MineEditDialg.OnConfirmListener onYesOnclickListener) {
        if (str != null) {
            yesText = str;
        }
        yesListener = onYesOnclickListener;
    }

    public MineSexDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_sex);

        setCanceledOnTouchOutside(false);

        findViews();

        bindTexts();

        bindClickListeners();
    }

    private void bindClickListeners() {
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                VdsAgent.onClick(this, view);
                if (yesListener != null) {
                    yesListener.onConfirm();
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
                if (noListener != null) {
                    noListener.onCancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The listener is registered before the preset check below, so that check fires it and
        // selectedSex starts out filled.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                RadioButton radbtn = (RadioButton) findViewById(checkedId);
                selectedSex = radbtn.getText().toString();
            }
        });
        // Only the exact string "女" selects radioButton (femaleRadio); any other non-empty value
        // selects radioButton2. An empty or null value leaves both unchecked, so getContent
        // returns null until the user picks one.
        if (!TextUtils.isEmpty(sexText)) {
            if ("女".equals(sexText)) {
                sexGroup.check(R.id.radioButton);
            } else {
                sexGroup.check(R.id.radioButton2);
            }
        }
    }

    private void bindTexts() {
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (yesText != null) {
            yesView.setText(yesText);
        }
        if (noText != null) {
            cancelView.setText(noText);
        }
    }

    /**
     * femaleRadio and maleRadio are assigned here, but selection is driven through sexGroup by id.
     */
    private void findViews() {
        yesView = (TextView) findViewById(R.id.tv_yes);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        femaleRadio = (RadioButton) findViewById(R.id.radioButton);
        maleRadio = (RadioButton) findViewById(R.id.radioButton2);
        sexGroup = (RadioGroup) findViewById(R.id.rg_sex);
    }

    /**
     * Shown in tv_dialog_title, not as the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleText = title;
    }

    public void setSex(CharSequence sex) {
        sexText = sex;
    }

    /**
     * Null when neither button has been checked; otherwise the label text of the checked button.
     */
    public String getContent() {
        return selectedSex;
    }
}
