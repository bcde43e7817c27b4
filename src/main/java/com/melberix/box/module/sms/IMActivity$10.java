/*
 * Runnable that collapses the choice and recording views, then restores the input mode stored in
 * the first Realm button record.
 */
package com.melberix.box.module.sms;

import android.view.View;

import com.melberix.box.model.IMButtonRecord;

import io.realm.RealmResults;

class IMActivity$10 implements Runnable {
    final IMActivity activity;

    IMActivity$10(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The width is read here, before the button is set GONE below.
        activity.recordWidth = activity.recordButton.getWidth();
        activity.choiceView.setVisibility(View.GONE);
        activity.recordLayout.setVisibility(View.GONE);
        activity.recordButton.setVisibility(View.GONE);
        RealmResults<IMButtonRecord> buttonRecords = activity.realm.where(IMButtonRecord.class).findAll();    //选择输入或者选择按钮的判断记录
        // An empty result skips both branches, so the input layout is left as it was and
        // resetInput is not called.
        if (buttonRecords.size() != 0) {
            if (buttonRecords.get(0).isInputs()) {
                activity.inputLayout.setVisibility(View.VISIBLE);
            } else {
                activity.resetInput();
            }
        }
    }
}
