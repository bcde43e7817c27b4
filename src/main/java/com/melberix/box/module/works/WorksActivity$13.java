package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Passes sharePanel to hidePanel(). WorksActivity$14 passes morePanel and WorksActivity$15 passes
 * commentPanel, so changing hidePanel() affects all three buttons.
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
    activity.hidePanel(activity.sharePanel);
    NBSEventTraceEngine.onClickEventExit();
  }
}
