/*
 * Shows the test chat layout and closes the screen when its close view is tapped. onCreate
 * attaches a CloseClick that holds the activity and calls finish on it, and reports the click to
 * two tracing agents around that call.
 */
package com.melberix.box.module.sms;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.melberix.box.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 聊天的测试页面，只有一个关闭按钮。
 */
public class TestIM extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_im);
        // findViewById returns null if activity_test_im has no view with this id, so this line
        // would then throw.
        findViewById(R.id.tv_TestIMClose).setOnClickListener(new CloseClick(this));
    }

    /**
     * Click handler that closes the TestIM screen, wrapped in the same trace calls as the other
     * buttons.
     */
    @NBSInstrumented
    static class CloseClick implements View.OnClickListener {
        final TestIM activity;

        CloseClick(TestIM activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // The enter and exit calls bracket finish so the trace engine records the whole click;
            // new click work belongs between them.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            activity.finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
