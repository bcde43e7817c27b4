/*
 * Hides the comment panel on click, after reporting the click to NBSEventTraceEngine and VdsAgent.
 */
package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Makes the same hidePanel(commentPanel) call as WorksActivity$15, so both views trigger identical behaviour.
 */
@NBSInstrumented
class WorksActivity$27
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$27(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // This view and WorksActivity$15 depend only on hidePanel(), so a change to hidePanel() alters
    // both. A change made here alters only this view.
    activity.hidePanel(activity.commentPanel);
    NBSEventTraceEngine.onClickEventExit();
  }
}
