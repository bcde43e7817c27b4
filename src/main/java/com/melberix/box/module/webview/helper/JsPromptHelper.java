/*
 * Handles a script prompt in two steps. onReceive runs on ThreadPool.execute2 and decides whether
 * the prompt text is a bridge event; if not, it posts an EditBean on EventBus. createEditDialog
 * shows a dialog whose OK and Cancel buttons resolve the held XWalkJavascriptResult. cancle
 * cancels that result and drops the reference.
 */
package com.melberix.box.module.webview.helper;

import android.content.Context;

import com.melberix.box.module.webview.bean.EditBean;
import com.melberix.box.module.webview.event.ResponseEvent;
import com.melberix.box.utils.ThreadPool;
import com.melberix.box.view.dialog.JsDialog;

import org.greenrobot.eventbus.EventBus;
import org.xwalk.core.XWalkJavascriptResult;

public class JsPromptHelper {
    private XWalkJavascriptResult xjResult;

    public JsPromptHelper(XWalkJavascriptResult result) {
        xjResult = result;
    }

    public void onReceive(final String message, final String defaultValue) {
        ThreadPool.execute2(new Runnable() {
            @Override
            public void run() {
                // Text that parses as JSON is routed like a bridge call through dispatchEvent; any
                // other text becomes an edit request.
                ResponseEvent event = JsonHelper.parseResponseEvent(message);
                if (event == null) {
                    EditBean editBean = new EditBean();
                    // A null default becomes empty text, and a null message gets a fixed prompt
                    // title, so the dialog is never given null strings.
                    editBean.setText(defaultValue == null ? "" : defaultValue);
                    editBean.setTitle(message == null ? "请输入内容" : message);
                    EventBus.getDefault().post(editBean);
                } else {
                    JsonHelper.dispatchEvent(event);
                }
            }
        });
    }

    /**
     * Does nothing when either argument is null, so the held prompt result is left unresolved.
     */
    public void createEditDialog(Context context,EditBean editBean) {
        if (context != null && editBean != null) {
            final JsDialog jsDialog = new JsDialog(context);
            jsDialog.setTitleText(editBean.getTitle());
            jsDialog.setEditText(editBean.getText());
            jsDialog.setCallback(new JsDialog.ConfirmCallback() {
                @Override
                public void onOK() {
                    jsDialog.dismiss();
                    if (xjResult != null) {
                        // The prompt resolves with whatever the user typed, read after the dialog
                        // is dismissed.
                        xjResult.confirmWithResult(jsDialog.getInputText());
                    }
                }

                @Override
                public void onCancel() {
                    jsDialog.dismiss();
                    if (xjResult != null) {
                        xjResult.cancel();
                    }
                }
            });
            // Back presses and touches outside the dialog are disabled, so the prompt resolves
            // only through the OK or Cancel button.
            jsDialog.setCancelable(false);
            jsDialog.setCanceledOnTouchOutside(false);
            jsDialog.show();
        }
    }

    public void cancle() {
        if (xjResult != null) {
            xjResult.cancel();
            xjResult = null;
        }
    }
}
