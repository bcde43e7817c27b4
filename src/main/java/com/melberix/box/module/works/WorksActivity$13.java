package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Passes h to c(). WorksActivity$14 passes m and WorksActivity$15 passes i, so changing c()
 * affects all three buttons.
 */
@NBSInstrumented
class WorksActivity$13
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$13(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    activity.c(activity.h);
    NBSEventTraceEngine.onClickEventExit();
  }
}
