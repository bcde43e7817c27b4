package com.melberix.box.module.works;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Same call shape as WorksActivity$31, which passes qzoneMedia last instead of qqMedia. shareTitle,
 * shareImageUrl and shareUrl are shared.
 */
@NBSInstrumented
class WorksActivity$30
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$30(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    activity.shareHelper.share(activity.shareTitle, activity.shareImageUrl, activity.shareUrl, activity.qqMedia);
    NBSEventTraceEngine.onClickEventExit();
  }
}
