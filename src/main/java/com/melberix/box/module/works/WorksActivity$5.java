/*
 * Opens the more panel on click, after the usual trace and VdsAgent reporting.
 */
package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Passes morePanel to showPanel() with no login check, unlike WorksActivity$6, which guards
 * showPanel(commentPanel).
 */
@NBSInstrumented
class WorksActivity$5
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$5(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // Among the handlers shown, only this one opens morePanel and only WorksActivity$14 hides it.
    activity.showPanel(activity.morePanel);
    NBSEventTraceEngine.onClickEventExit();
  }
}
