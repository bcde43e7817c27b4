/*
 * Shares the work through shareHelper with 0 as the last argument. WorksActivity$26 makes the same
 * call with 1.
 */
package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WorksActivity$23
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$23(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // All four share fields are read when the click happens, so values the activity sets after
    // this listener was built are the ones shared.
    activity.shareHelper.share(activity.shareThumbResId, activity.shareTitle, activity.shareImageUrl, activity.shareUrl, 0);
    NBSEventTraceEngine.onClickEventExit();
  }
}
