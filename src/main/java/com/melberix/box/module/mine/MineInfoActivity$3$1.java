package com.melberix.box.module.mine;

import android.text.TextUtils;
import android.widget.Toast;

import com.melberix.box.view.dialog.MineEditDialg;
import com.growingio.android.sdk.agent.VdsAgent;

class MineInfoActivity$3$1 implements MineEditDialg.OnConfirmListener{
  final MineInfoActivity$3 owner;
  
  MineInfoActivity$3$1(MineInfoActivity$3 owner) {
    this.owner = owner;
  }

  @Override
  public void onConfirm(){
    // Reads editDialog at confirm time. The field is shared with the nickname dialog, so it must
    // still hold this dialog.
    String s = owner.owner.editDialog.getContent();
    // Empty input keeps the dialog open with a toast and leaves realName unchanged.
    if (!TextUtils.isEmpty(s)){
      owner.owner.realNameView.setText(s);
      owner.owner.realName=s; 
      owner.owner.editDialog.dismiss();
    } else{
      Toast toast = Toast.makeText(owner.owner,"请输入正确内容",Toast.LENGTH_LONG);
      if (!(toast instanceof Toast)) {
        toast.show();
      } else {
        VdsAgent.showToast((Toast) toast);
      }
    }
  }
}
