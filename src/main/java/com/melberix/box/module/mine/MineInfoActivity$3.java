package com.melberix.box.module.mine;

import android.view.View;

import com.melberix.box.view.dialog.MineEditDialg;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MineInfoActivity$3 implements View.OnClickListener {
  final MineInfoActivity owner;

  MineInfoActivity$3(MineInfoActivity myMineInfoActivity) {
    owner = myMineInfoActivity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // A fresh dialog replaces editDialog on every click. MineInfoActivity$1 writes the same field,
    // and both sets of listeners read it back.
    owner.editDialog = new MineEditDialg(owner);
    owner.editDialog.setTitle("请输入真实姓名");
    owner.editDialog.setConfirmButton("确定", new MineInfoActivity$3$1(this));
    // Prefills from the real name currently displayed.
    owner.editDialog.setContent(owner.realNameView.getText());
    owner.editDialog.setCancelButton("取消", new MineInfoActivity$3$2(this));
    owner.editDialog.show();
    NBSEventTraceEngine.onClickEventExit();
  }
}
