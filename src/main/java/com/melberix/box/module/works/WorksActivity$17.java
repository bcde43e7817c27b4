package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Calls loadDetail() only while loading is false. Once loading is true, clicks do nothing beyond the trace events.
 */
@NBSInstrumented
class WorksActivity$17
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$17(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    if (!activity.loading) {
      activity.loadDetail();
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
