package com.melberix.box.module.mine;

import com.melberix.box.view.dialog.MineEditDialg;

class MineInfoActivity$3$2 implements MineEditDialg.OnCancelListener{
  final MineInfoActivity$3 owner;
  
  MineInfoActivity$3$2(MineInfoActivity$3 owner) {
    this.owner = owner;
  }
  
  @Override
  public void onCancel(){
    // Cancel only closes the dialog, and realName keeps its previous value.
    owner.owner.editDialog.dismiss();
  }
}
