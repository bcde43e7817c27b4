package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener that runs hidePanel(openPanel) only while the flag panelOpen is set, so each
 * setting of the flag allows one run.
 */
@NBSInstrumented
class WorksActivity$1
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$1(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // clear the flag, then run the pending action once
    if (activity.panelOpen)
    {
      // The flag is cleared before hidePanel(openPanel) runs, so if that call throws, later clicks still skip it.
      activity.panelOpen = false;
      activity.hidePanel(activity.openPanel);
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
