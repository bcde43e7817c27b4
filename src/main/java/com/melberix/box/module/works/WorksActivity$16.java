/*
 * Starts GameActivity for the current work and passes its URL and title as intent extras.
 * WorksActivity is not finished, so it stays behind the new screen.
 */
package com.melberix.box.module.works;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens GameActivity with workUrl under "videoUri" and titleView's text under "title". Both are
 * read at click time.
 */
@NBSInstrumented
class WorksActivity$16
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$16(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    Intent intent = new Intent(activity, GameActivity.class);
    // The receiver must use the exact key "videoUri" to get workUrl back.
    intent.putExtra("videoUri", activity.workUrl);
    // getText() returns a CharSequence, so the putExtra overload for CharSequence is used and the
    // title travels as a CharSequence extra, not a String.
    intent.putExtra("title", activity.titleView.getText());
    activity.startActivity(intent);
    NBSEventTraceEngine.onClickEventExit();
  }
}
