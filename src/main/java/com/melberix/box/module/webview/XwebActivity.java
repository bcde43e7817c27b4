/*
 * Hosts the creation page from box_url in a Crosswalk XWalkView and connects the two sides in both
 * directions. The page reaches a Js2Android object and raises prompts. The activity subscribes on
 * the default bus to EditBean, PublishBean and Message events and answers the page by loading
 * Android2Js scripts into the view. An open prompt result and a pending file pick are held in two
 * fields from the callback that opens them until they are answered or cancelled in onDestroy.
 */
package com.melberix.box.module.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.module.webview.bean.EditBean;
import com.melberix.box.module.webview.bean.Message;
import com.melberix.box.module.webview.bean.PublishBean;
import com.melberix.box.module.webview.bridge.Android2Js;
import com.melberix.box.module.webview.bridge.Js2Android;
import com.melberix.box.module.webview.helper.ChooserFileHelper;
import com.melberix.box.module.webview.helper.JsPromptHelper;
import com.melberix.box.module.webview.helper.JsonHelper;
import com.melberix.box.module.works.PublishActivity;
import com.melberix.box.view.dialog.JsDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xwalk.core.XWalkJavascriptResult;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

/**
 * 创作页面 (box_url): 页面通过 Js2Android 和 prompt 发来事件, 应用通过 Android2Js 回调页面
 */
public class XwebActivity extends CmBaseActivity<IPresenter> {

    /** 页面调用的 Js2Android 的名字 */
    public static final String JS_INTERFACE = "box";

    XWalkView xWalkView;
    /**
     * Prompt result still waiting for an answer. The next EditBean consumes it and sets it back to
     * null, or onDestroy cancels it.
     */
    private JsPromptHelper promptHelper;
    /**
     * Callback of the latest openFileChooser, completed in onActivityResult or cancelled in
     * onDestroy.
     */
    private ChooserFileHelper chooserFileHelper;

    @Override
    protected int contentViewId() {
        return R.layout.activity_xweb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the page loads lets events raised by the page reach the subscribers
        // below from the start.
        EventBus.getDefault().register(this);
        xWalkView = (XWalkView) findViewById(R.id.xwalk_view);
        // Scripts on the page reach this Js2Android instance under the name box.
        xWalkView.addJavascriptInterface(new Js2Android(), JS_INTERFACE);
        xWalkView.setUIClient(new XWalkUIClient(xWalkView) {
            @Override
            public boolean onJsPrompt(XWalkView view, String url, String message, String defaultValue,
                                      XWalkJavascriptResult result) {
                JsPromptHelper helper = new JsPromptHelper(result);
                // A message with no response event is one that needs typed input, so its result is
                // kept open in promptHelper for onEditEvent to answer. A newer prompt replaces an
                // older one that is still waiting.
                if (JsonHelper.parseResponseEvent(message) == null) {
                    promptHelper = helper;
                } else {
                    result.confirmWithResult("");    // 带事件的 prompt 不要输入: 即刻应答, 不留给编辑框
                }
                // The helper receives the message in both branches, after the result has either
                // been stored or confirmed.
                helper.onReceive(message, defaultValue);
                // Returning true marks the prompt as handled here, so the view shows no built-in
                // prompt dialog.
                return true;
            }

            @Override
            public void openFileChooser(XWalkView view, ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                // A new chooser replaces any earlier one. onActivityResult hands the picked file
                // to this callback.
                chooserFileHelper = new ChooserFileHelper(uploadFile);
                chooserFileHelper.openFileChooser(XwebActivity.this, acceptType);
            }
        });
        xWalkView.load(getIntent().getStringExtra("box_url"), null);
    }

    /**
     * 页面的 prompt 由 JsPromptHelper 应答; 页面的 editdialog 事件的输入通过 Android2Js 发回页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditEvent(EditBean editBean) {
        // A waiting prompt takes this edit request and its own dialog answers the prompt. The
        // field is cleared so that each prompt is answered only once.
        if (promptHelper != null) {
            promptHelper.createEditDialog(this, editBean);
            promptHelper = null;
            return;
        }
        // With no prompt waiting, the text typed in JsDialog is sent back on OK by loading an
        // Android2Js script. Cancel only closes the dialog.
        final JsDialog dialog = new JsDialog(this);
        dialog.setTitleText(editBean.getTitle());
        dialog.setEditText(editBean.getText());
        dialog.setCallback(new JsDialog.ConfirmCallback() {
            @Override
            public void onOK() {
                dialog.dismiss();
                xWalkView.load(Android2Js.sendEditDialogEvent(dialog.getInputText(), true), null);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishEvent(PublishBean publishBean) {
        Intent intent = new Intent(this, PublishActivity.class);
        // Only the publish id is passed on to PublishActivity, under the extra key id.
        intent.putExtra("id", publishBean.getId());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message message) {
        Toasts.shortNormal(this, message.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code check ignores results from other activities. The null check covers a
        // result arriving with no chooser opened.
        if (requestCode == ChooserFileHelper.FILE_CHOOSER_RESULT_CODE && chooserFileHelper != null) {
            // Any result other than RESULT_OK hands null to onResult, even when the returned
            // intent carries data.
            chooserFileHelper.onResult(resultCode == RESULT_OK ? data : null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sends a music event with true and each pause sends one with false, so page
        // sound follows whether this screen is in front.
        xWalkView.load(Android2Js.sendMusicEvent(true), null);
    }

    @Override
    protected void onPause() {
        xWalkView.load(Android2Js.sendMusicEvent(false), null);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history. Only on the first page does the activity close.
        if (xWalkView.canGoBack()) {
            xWalkView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Open prompt and chooser callbacks are cancelled before the view is destroyed, so neither
        // is left pending once the page is gone.
        if (promptHelper != null) {
            promptHelper.cancle();
        }
        if (chooserFileHelper != null) {
            chooserFileHelper.cancle();
        }
        xWalkView.destroy();
        super.onDestroy();
    }
}
