/*
 * Close handler for the more panel. The click is reported to NBSEventTraceEngine and VdsAgent
 * before any activity method runs.
 */
package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Passes morePanel to hidePanel(). WorksActivity$13 and WorksActivity$15 call the same method with
 * sharePanel and commentPanel.
 */
@NBSInstrumented
class WorksActivity$14
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$14(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // morePanel is read at click time, so whichever panel the activity holds when tapped is
    // hidden. WorksActivity$5 opens the same field with showPanel().
    activity.hidePanel(activity.morePanel);
    NBSEventTraceEngine.onClickEventExit();
  }
}
