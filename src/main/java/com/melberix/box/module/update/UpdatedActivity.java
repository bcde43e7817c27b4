/*
 * Shows download progress for a forced update as a bar and a percentage label. onCreate registers
 * the activity on the injected bus. onProgressEvent turns each DownloadProgress event into a
 * percentage on the main thread, and onDestroy unregisters the activity again.
 */
package com.melberix.box.module.update;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.module.update.events.DownloadProgress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 强制更新时的下载进度
 */
public class UpdatedActivity extends CmBaseActivity<IPresenter> {

    ProgressBar mBar;
    TextView mText;
    EventBus mBus;

    @Override
    protected int contentViewId() {
        return R.layout.activity_updated;
    }

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        createComponent(appComponent).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("正在更新");
        // Registering here and unregistering in onDestroy keeps the bus from delivering progress
        // to a destroyed activity.
        mBus.register(this);
    }

    @Override
    protected void onDestroy() {
        mBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEvent(DownloadProgress progress) {
        // A zero or negative total would divide by zero or give nonsense, so such events are
        // dropped and the bar keeps its last value.
        if (progress.getTotalLength() <= 0) {
            return;
        }
        // Multiplying before dividing keeps precision in whole-number arithmetic: 512 of 2048
        // gives 51200 / 2048 = 25.
        int percent = (int) (progress.getFinishedLength() * 100 / progress.getTotalLength());
        mBar.setProgress(percent);
        mText.setText(percent + "%");
    }
}
