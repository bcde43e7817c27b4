package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Same call shape as WorksActivity$30, which passes qqMedia last instead of qzoneMedia. shareTitle,
 * shareImageUrl and shareUrl are shared.
 */
@NBSInstrumented
class WorksActivity$31
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$31(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    activity.shareHelper.share(activity.shareTitle, activity.shareImageUrl, activity.shareUrl, activity.qzoneMedia);
    NBSEventTraceEngine.onClickEventExit();
  }
}
