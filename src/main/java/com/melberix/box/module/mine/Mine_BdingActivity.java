/*
 * Drives the bind-phone screen: onCreate finds the phone field, the code field and the send-code
 * label, and wires four click listeners to them. SendCodeClick checks the phone and calls
 * sendVerifyCode, which raises isCountingDown and starts a ResendCountdown before asking the SDK
 * for a captcha. The countdown rewrites the label each second and clears the flag at the end.
 * BindClick checks both fields and calls bindPhone, whose success closes the activity. SDK results
 * arrive through NetResultListener and reach the user only as toasts.
 */
package com.melberix.box.module.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.utils.Validator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.listener.NetResultListener;

/**
 * 绑定手机: sends an SMS code to the phone (then counts down 60s before another may be sent) and
 * binds the phone with that code.
 */
public class Mine_BdingActivity extends CmBaseActivity {

    EditText phoneEdit;
    EditText codeEdit;
    TextView sendCodeText;
    /**
     * Guards against repeat requests: it is set by sendVerifyCode and cleared only in
     * ResendCountdown.onFinish. While it is true, taps on the send-code label do nothing and show
     * no toast.
     */
    boolean isCountingDown;

    @Override
    protected int contentViewId() {
        return R.layout.activity_mine_bding;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_code);
        sendCodeText = (TextView) findViewById(R.id.tv_send_code);
        findViewById(R.id.ll_bding).setOnClickListener(new BackgroundClick(this));
        findViewById(R.id.iv_back).setOnClickListener(new BackClick(this));
        sendCodeText.setOnClickListener(new SendCodeClick(this));
        findViewById(R.id.btn_bind).setOnClickListener(new BindClick(this));
    }

    /**
     * Static so the static click listeners can call it without an activity instance; the format
     * rule itself lives in Validator.isMobile.
     */
    static boolean isPhoneNumber(String phone) {
        return Validator.isMobile(phone);
    }

    /**
     * The flag and the countdown (60000 ms, one tick each 1000 ms) start before the SDK request,
     * so a failed request still locks the send-code label until the countdown ends.
     */
    void sendVerifyCode(String phone) {
        isCountingDown = true;
        new ResendCountdown(this, 60000, 1000).start();
        MelbeRixAccount.getBindPhoneCaptcha(phone, new NetResultListener<String>() {
            @Override
            public void onSuccess(String s) {
                showToast("验证码已发送");
            }

            @Override
            public void onFailure(String code, String msg) {
                // Shows the SDK's message text; the error code is not shown.
                showToast(msg);
            }
        });
    }

    /**
     * Only onSuccess finishes the activity; on failure the toast shows and both fields keep their
     * text, so the user can correct them and tap bind again.
     */
    void bindPhone(String phone, String code) {
        MelbeRixAccount.bindPhone(phone, code, null, new NetResultListener<String>() {
            @Override
            public void onSuccess(String s) {
                showToast("绑定成功");
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }
        });
    }

    void showToast(String msg) {
        Toasts.shortNormal(this, msg);
    }

    /**
     * Each listener is a static nested class handed the activity in its constructor. Each wraps
     * its work between NBSEventTraceEngine.onClickEventEnter and onClickEventExit, calling
     * VdsAgent.onClick first.
     */
    @NBSInstrumented
    static class BackgroundClick implements View.OnClickListener {
        final Mine_BdingActivity activity;

        BackgroundClick(Mine_BdingActivity activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            VdsAgent.onClick(this, view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    static class BackClick implements View.OnClickListener {
        final Mine_BdingActivity activity;

        BackClick(Mine_BdingActivity activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            VdsAgent.onClick(this, view);
            // 销毁
            this.activity.finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    static class SendCodeClick implements View.OnClickListener {
        final Mine_BdingActivity activity;

        SendCodeClick(Mine_BdingActivity activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            VdsAgent.onClick(this, view);
            // The phone number is read from the field at tap time. A bad format only shows a toast
            // and leaves isCountingDown false, so the user can fix the number and tap again.
            if (!this.activity.isCountingDown) {
                if (Mine_BdingActivity.isPhoneNumber(this.activity.phoneEdit.getText().toString())) {
                    this.activity.sendVerifyCode(this.activity.phoneEdit.getText().toString());
                } else {
                    this.activity.showToast("手机格式不正确");
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    static class BindClick implements View.OnClickListener {
        final Mine_BdingActivity activity;

        BindClick(Mine_BdingActivity activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            VdsAgent.onClick(this, view);
            // Binding goes ahead only when the code field is not empty and the phone field passes
            // isPhoneNumber. Any rejection shows one input-error toast.
            if (TextUtils.isEmpty(this.activity.codeEdit.getText().toString()) || !Mine_BdingActivity.isPhoneNumber(this.activity.phoneEdit.getText().toString())) {
                this.activity.showToast("输入错误");
            } else {
                // Passes both field texts as typed, without trimming.
                this.activity.bindPhone(this.activity.phoneEdit.getText().toString(), this.activity.codeEdit.getText().toString());
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    static class ResendCountdown extends CountDownTimer {
        final Mine_BdingActivity activity;

        ResendCountdown(Mine_BdingActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder: with 59,400 ms left, seconds is 59 and the
            // label reads 重发59s.
            int seconds = (int) (millisUntilFinished / 1000L);
            this.activity.sendCodeText.setText("重发" + seconds + "s");
        }

        @Override
        public void onFinish() {
            // Clearing the flag lets the send-code click (SendCodeClick) request a code again.
            this.activity.isCountingDown = false;
            this.activity.sendCodeText.setText("获取验证码");
        }
    }
}
