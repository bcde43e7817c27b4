/*
 * Hides the comment panel on click, wrapped in the same trace enter and exit calls as the other
 * handlers.
 */
package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Passes commentPanel to hidePanel(). WorksActivity$27 makes the identical call, so both views behave the same.
 */
@NBSInstrumented
class WorksActivity$15
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$15(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // WorksActivity$6 opens commentPanel only after a login check and may show commentInput first.
    // This call hides the panel and does not touch commentInput itself.
    activity.hidePanel(activity.commentPanel);
    NBSEventTraceEngine.onClickEventExit();
  }
}
