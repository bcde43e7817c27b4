package com.melberix.box.module.sms;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melberix.box.R;

/**
 * 聊天的测试页面，只有一个关闭按钮。
 */
public class TestIM extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_im);
        findViewById(R.id.tv_TestIMClose).setOnClickListener(new TestIM$1(this));
    }
}
