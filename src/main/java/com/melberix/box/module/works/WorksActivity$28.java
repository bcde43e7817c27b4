/*
 * Opens the author's PersonHomeActivity page on click, using the activity's current authorId.
 */
package com.melberix.box.module.works;

import android.content.Intent;
import android.view.View;

import com.melberix.box.module.mine.PersonHomeActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens PersonHomeActivity with authorId as "box_userId". authorId is read when clicked, not when the listener was built.
 */
@NBSInstrumented
class WorksActivity$28
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$28(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // authorId must hold a decimal number within long range, for example "1024", which becomes
    // 1024L. Otherwise Long.parseLong throws NumberFormatException and no activity is started.
    Intent intent = new Intent(activity, PersonHomeActivity.class);
    // The value is put as a long extra, so box_userId has to be read back with a long getter.
    intent.putExtra("box_userId", Long.parseLong(activity.authorId));
    activity.startActivity(intent);
    NBSEventTraceEngine.onClickEventExit();
  }
}
