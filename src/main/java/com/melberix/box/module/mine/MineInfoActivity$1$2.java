package com.melberix.box.module.mine;

import com.melberix.box.view.dialog.MineEditDialg;

class MineInfoActivity$1$2 implements MineEditDialg.OnCancelListener{
  final MineInfoActivity$1 owner;
  
  MineInfoActivity$1$2(MineInfoActivity$1 owner) {
    this.owner = owner;
  }

  @Override
  public void onCancel(){
    // Cancel only closes the dialog, and nickname keeps its previous value.
    owner.owner.editDialog.dismiss();
  }
}
