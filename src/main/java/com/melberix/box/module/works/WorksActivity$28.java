package com.melberix.box.module.works;

import android.content.Intent;
import android.view.View;

import com.melberix.box.module.mine.Mine_Activity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens Mine_Activity with M as "id". M is read when clicked, not when the listener was built.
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
    Intent intent = new Intent(activity, Mine_Activity.class);
    intent.putExtra("id", activity.M);
    activity.startActivity(intent);
    NBSEventTraceEngine.onClickEventExit();
  }
}
