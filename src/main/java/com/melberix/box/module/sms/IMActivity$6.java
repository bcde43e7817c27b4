/*
 * Touch listener for hold-to-record. Pressing starts the recorder and a new thread that runs the
 * activity as its Runnable. Lifting or cancelling clears the recording flag and stops the
 * recorder.
 */
package com.melberix.box.module.sms;

import android.view.MotionEvent;
import android.view.View;

class IMActivity$6 implements View.OnTouchListener {
    final IMActivity activity;

    IMActivity$6(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:       //监听按下和抬起事件
                // While a thread from an earlier press is still alive, both the recorder start and
                // the new thread are skipped, so fast repeated presses do not start recording
                // twice.
                if (activity.recordThread == null || !activity.recordThread.isAlive()) {
                    activity.recorder.start();
                    activity.recording = true;
                    activity.recordThread = new Thread(activity);
                    activity.recordThread.start();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP://手指抬起
                activity.recording = false;
                activity.recorder.stop();
                break;
            default:
                break;
        }
        return false;
    }
}
