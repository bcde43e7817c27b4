/*
 * Loads the user's collected works page by page into the list screen that the base activity
 * provides, and reports lifecycle events to the NBS agent. loadData sends the request through the
 * IO transformer and lifecycle binding. It then unwraps the HTTP reply and hands the list to
 * onDataLoaded, or passes a failure to onLoadError.
 */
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

import retrofit2.Response;

@NBSInstrumented
public class MyCollectionActivity extends RecycleViewBaseActivity implements TraceFieldInterface {
    @Override
    public void loadData(int pageIndex, String id) {
        workService.getMyCollectWorks(id, pageIndex, 15, 5)
                .compose(new IOTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new ResponseDataSubscriber() {
                    @Override
                    public void onFailure(Object response) {
                        // The untyped callback only casts and forwards, so all failure handling
                        // lives in the typed overload below.
                        onFailure((ResponseBody) response);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // The item is the HTTP reply; its body is the page of works.
                        Response<List<DiscoverData>> reply = (Response<List<DiscoverData>>) ((ResponseBody) response).getData();
                        // The body is wrapped again as a success ResponseBody, so onDataLoaded
                        // gets the list in the same wrapper shape the other screens use.
                        handleSuccess(ResponseBody.createSuccessResponse(reply.body()));
                    }

                    public void handleSuccess(ResponseBody<List<DiscoverData>> body) {
                        onDataLoaded(body);
                    }

                    @Override
                    public void onFailure(ResponseBody body) {
                        // The subscriber's default failure handling runs first, then onLoadError
                        // reports the failure to the activity.
                        super.onFailure(body);
                        onLoadError(body);
                    }
                });
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports the class name to the NBS agent before calling super.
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
        // The start and stop hooks feed the agent's application state monitor as a pair.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
