package com.melberix.box.module.works;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.melberix.box.model.UserBaseRecord;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.realm.RealmResults;

/**
 * Runs toggleCollect() only when a UserBaseRecord is stored. Otherwise it shows a prompt whose confirm button
 * opens the login screen.
 */
@NBSInstrumented
class WorksActivity$10
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$10(WorksActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // a stored user record means the user is logged in
    RealmResults<UserBaseRecord> bases = activity.realm.where(UserBaseRecord.class).findAll();
    if (bases.size() != 0)
    {
      activity.toggleCollect();
      // The trace exit must come before this return, or the enter call above stays unmatched.
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    // Cancel has a null listener, so it only dismisses the dialog.
    new AlertDialog.Builder(activity).setTitle("请先登录").setPositiveButton("确定", new WorksActivity$10$1(this)).setNegativeButton("取消", null).create().show();
    NBSEventTraceEngine.onClickEventExit();
  }
}
