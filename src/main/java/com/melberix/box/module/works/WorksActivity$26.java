package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WorksActivity$26
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$26(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // Same as WorksActivity$23 but with 1 as the last argument. shareThumbResId, shareTitle,
    // shareImageUrl and shareUrl are read at click time.
    activity.shareHelper.share(activity.shareThumbResId, activity.shareTitle, activity.shareImageUrl, activity.shareUrl, 1);
    NBSEventTraceEngine.onClickEventExit();
  }
}
