package com.melberix.box.module.mine;

import android.os.Bundle;

import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseDataSubscriber;
import com.melberix.box.module.base.RecycleViewBaseActivity;
import com.melberix.box.pojo.DiscoverData;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class MyWorksActivity extends RecycleViewBaseActivity implements TraceFieldInterface {
    @Override
    public void loadData(int pageIndex, String id) {
        // Same paging call shape as the collection screen, with fixed 15 and 5, ending with the
        // activity through bindToLifecycle.
        workService.getMyWorks(id, pageIndex, 15, 5)
                .compose(new IOTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new ResponseDataSubscriber() {
                    @Override
                    public void onFailure(Object response) {
                        // The cast assumes every failure object is a ResponseBody. Anything else
                        // throws here.
                        onFailure((ResponseBody) response);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        handleSuccess((ResponseBody) response);
                    }

                    public void handleSuccess(ResponseBody<List<DiscoverData>> body) {
                        onDataLoaded(body);
                    }

                    @Override
                    public void onFailure(ResponseBody body) {
                        // Base handling comes first, then onLoadError updates this screen.
                        super.onFailure(body);
                        onLoadError(body);
                    }
                });
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The agent records post-create and post-resume before the super calls run.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // The state monitor gets start and stop ahead of super, in the same order for both.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
