/*
 * Click handler with no app action. It only sends the click to NBSEventTraceEngine and VdsAgent.
 */
package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WorksActivity$8
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$8(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // The exit call ends the trace right after it begins, so nothing in the activity changes when
    // this view is tapped.
    NBSEventTraceEngine.onClickEventExit();
  }
}
