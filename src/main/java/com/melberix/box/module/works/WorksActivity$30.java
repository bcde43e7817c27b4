package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Same call shape as WorksActivity$31, which passes ab_2 last instead of aa. X, Y and W are
 * shared.
 */
@NBSInstrumented
class WorksActivity$30
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$30(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    activity.O.share(activity.X, activity.Y, activity.W, activity.aa);
    NBSEventTraceEngine.onClickEventExit();
  }
}
