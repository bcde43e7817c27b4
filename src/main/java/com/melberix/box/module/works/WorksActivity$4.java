/*
 * Opens the share panel. Unlike the comment button, it checks no login, so logged-out users can
 * reach sharing.
 */
package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Passes sharePanel to showPanel(). WorksActivity$5 passes morePanel, and WorksActivity$6 passes
 * commentPanel only when logged in.
 */
@NBSInstrumented
class WorksActivity$4
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$4(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // WorksActivity$13 passes this same sharePanel to hidePanel(), so the two buttons form an open
    // and close pair.
    activity.showPanel(activity.sharePanel);
    NBSEventTraceEngine.onClickEventExit();
  }
}
