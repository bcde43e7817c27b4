/*
 * Confirm-button handler for the login prompt that WorksActivity$6 shows instead of the comment
 * panel. It opens LoginFirst.
 */
package com.melberix.box.module.works;

import android.content.DialogInterface;
import android.content.Intent;

import com.melberix.box.module.login.LoginFirst;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class WorksActivity$6$1
  implements DialogInterface.OnClickListener
{
  final WorksActivity$6 parent;
  
  WorksActivity$6$1(WorksActivity$6 parent)
  {
    this.parent = parent;
  }
  
  @Override
  @Instrumented
  public void onClick(DialogInterface dialog, int which)
  {
    VdsAgent.onClick(this, dialog, which);
    // Nothing here reopens the comment panel afterwards, so the user must tap the comment button
    // again.
    Intent intent = new Intent(parent.activity, LoginFirst.class);
    parent.activity.startActivity(intent);
  }
}
