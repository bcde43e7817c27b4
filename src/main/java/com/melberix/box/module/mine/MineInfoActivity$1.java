package com.melberix.box.module.mine;

import android.view.View;

import com.melberix.box.view.dialog.MineEditDialg;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MineInfoActivity$1 implements View.OnClickListener {
  final MineInfoActivity owner;

  MineInfoActivity$1(MineInfoActivity myMineInfoActivity) {
    owner = myMineInfoActivity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    VdsAgent.onClick(this, view);
    // A fresh dialog replaces editDialog on every click. MineInfoActivity$3 writes the same field,
    // and both sets of listeners read it back.
    owner.editDialog = new MineEditDialg(owner);
    owner.editDialog.setTitle("请输入昵称");
    // Prefills from the text currently displayed.
    owner.editDialog.setContent(owner.nicknameView.getText());
    owner.editDialog.setConfirmButton("确定", new MineInfoActivity$1$1(this));
    owner.editDialog.setCancelButton("取消", new MineInfoActivity$1$2(this));
    owner.editDialog.show();
    NBSEventTraceEngine.onClickEventExit();
  }
}
