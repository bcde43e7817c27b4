/*
 * Back-button handler that closes WorksActivity by calling finish().
 */
package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WorksActivity$2
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$2(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // finish() only requests the close and returns, so onClickEventExit still runs right after it
    // in this same call.
    activity.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
