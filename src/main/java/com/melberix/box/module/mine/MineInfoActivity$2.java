package com.melberix.box.module.mine;

import android.view.View;

import com.melberix.box.view.dialog.MineSexDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MineInfoActivity$2 implements View.OnClickListener {
  final MineInfoActivity owner;

  MineInfoActivity$2(MineInfoActivity myMineInfoActivity) {
    owner = myMineInfoActivity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // A new dialog replaces sexDialog on every click, and its listeners read the field back at
    // callback time. Nothing is prefilled.
    owner.sexDialog = new MineSexDialog(owner);
    owner.sexDialog.setTitle("请选择性别");
    owner.sexDialog.setConfirmButton("确定", new MineInfoActivity$2$1(this));
    owner.sexDialog.setCancelButton("取消", new MineInfoActivity$2$2(this));
    owner.sexDialog.show();
    NBSEventTraceEngine.onClickEventExit();
  }
}
