package com.melberix.box.module.mine;

import com.melberix.box.view.dialog.MineEditDialg;

class MineInfoActivity$2$2 implements MineEditDialg.OnCancelListener{
  final MineInfoActivity$2 owner;
  
  MineInfoActivity$2$2(MineInfoActivity$2 owner) {
    this.owner = owner;
  }

  @Override
  public void onCancel(){
    // Cancel only closes the dialog, and sex keeps its previous value.
    owner.owner.sexDialog.dismiss();
  }
}
