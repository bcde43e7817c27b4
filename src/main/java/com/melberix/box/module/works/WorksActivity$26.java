package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WorksActivity$26
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$26(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // Same as WorksActivity$23 but with 1 as the last argument. Z, X, Y and W are read at click
    // time.
    activity.O.share(activity.Z, activity.X, activity.Y, activity.W, 1);
    NBSEventTraceEngine.onClickEventExit();
  }
}
