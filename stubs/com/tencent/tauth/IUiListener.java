// Stand-in for the QQ open SDK's listener (com.tencent.tauth, not served by any registry): the
// members the tree calls.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
