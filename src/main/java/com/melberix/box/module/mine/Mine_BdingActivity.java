package com.melberix.box.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.utils.Validator;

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
        findViewById(R.id.ll_bding).setOnClickListener(new Mine_BdingActivity$1(this));
        findViewById(R.id.iv_back).setOnClickListener(new Mine_BdingActivity$2(this));
        sendCodeText.setOnClickListener(new Mine_BdingActivity$3(this));
        findViewById(R.id.btn_bind).setOnClickListener(new Mine_BdingActivity$4(this));
    }

    static boolean isPhoneNumber(String phone) {
        return Validator.isMobile(phone);
    }

    void sendVerifyCode(String phone) {
        isCountingDown = true;
        new Mine_BdingActivity$5(this, 60000, 1000).start();
        MelbeRixAccount.getBindPhoneCaptcha(phone, new NetResultListener<String>() {
            @Override
            public void onSuccess(String s) {
                showToast("验证码已发送");
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }
        });
    }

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
}
