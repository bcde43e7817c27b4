package com.melberix.box.module.mine;

import android.text.TextUtils;
import android.widget.Toast;

import com.melberix.box.view.dialog.MineEditDialg;
import com.growingio.android.sdk.agent.VdsAgent;

class MineInfoActivity$2$1 implements MineEditDialg.OnConfirmListener{
  final MineInfoActivity$2 owner;
  
  MineInfoActivity$2$1(MineInfoActivity$2 owner) {
    this.owner = owner;
  }

  @Override
  public void onConfirm(){
    // Empty content keeps the dialog open with a toast. Otherwise the view and sex are updated
    // together before dismissing.
    String s = owner.owner.sexDialog.getContent();
    if (!TextUtils.isEmpty(s)){
      owner.owner.sexView.setText(s);
      owner.owner.sex=s; 
      owner.owner.sexDialog.dismiss();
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
