/*
 * Opens the system picker for any image type when its view is clicked. The picker is started for a
 * result on the capturing activity, between the tracking agents' click enter and exit hooks.
 */
package com.melberix.box.newzxing.decode;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 扫描本地图片
 */
@NBSInstrumented
final class PickImageClickListener implements View.OnClickListener {

    private final CaptureActivity activity;

    PickImageClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        Intent innerIntent = new Intent(Intent.ACTION_PICK); // 调用系统相册
        innerIntent.setType("image/*");
        // The activity's result callback must match request code 0x02 to recognise the picked
        // image.
        activity.startActivityForResult(innerIntent, 0x02);
        NBSEventTraceEngine.onClickEventExit();
    }
}
