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
 * Runs showPanel(commentPanel) only when a UserBaseRecord is stored. Otherwise it shows a prompt whose confirm button
 * opens the login screen.
 */
@NBSInstrumented
class WorksActivity$6
  implements View.OnClickListener
{
  final WorksActivity activity;
  
  WorksActivity$6(WorksActivity activity)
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
      if (activity.showCommentInput) {
        // commentInput is shown only when showCommentInput is set, and before showPanel(commentPanel) runs.
        activity.commentInput.setVisibility(View.VISIBLE);
      }
      activity.showPanel(activity.commentPanel);
    }
    else
    {
      // There is no early return here, so the single trace exit below closes both branches.
      new AlertDialog.Builder(activity).setTitle("请先登录").setPositiveButton("确定", new WorksActivity$6$1(this)).setNegativeButton("取消", null).create().show();
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
