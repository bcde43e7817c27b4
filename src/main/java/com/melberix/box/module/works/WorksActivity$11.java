package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Forwards every click to refresh() with no guard or flag, so repeated clicks call it each time.
 */
@NBSInstrumented
class WorksActivity$11
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$11(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    activity.refresh();
    NBSEventTraceEngine.onClickEventExit();
  }
}
