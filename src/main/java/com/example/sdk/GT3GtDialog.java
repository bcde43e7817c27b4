/*
 * Shows a captcha page in a web view inside a dialog and reports the outcome through GtCallback.
 * The constructor stores the request values and then builds the web view and its query URL.
 * JavaScript in the page calls JsBridge, which moves each call to the UI thread. gtReady makes the
 * dialog visible, while close, error and a successful result dismiss it, and dismissing destroys
 * the web view.
 */
package com.example.sdk;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;

import com.growingio.android.sdk.agent.VdsAgent;

public class GT3GtDialog extends Dialog {

    public interface GtCallback {
        void onClose();
        void onReady(Boolean status);
        void onResult(boolean success, String result);
        void onError();
    }

    private String baseUrl = GeetestApi.server("https://static.geetest.com/static/appweb/app3-index.html");

    private String captchaId;
    private String challenge;
    private String apiServer;
    private String staticServers;
    private String productType;
    private String productValue;

    private String mode = "embed";

    private GT3GtWebView webView;

    private String query;

    private String lang = "zh-cn";

    private Boolean cancelable = false;

    /**
     * Lets the anonymous Runnables reach the dialog, because inside them this refers to the
     * Runnable.
     */
    private Dialog dialog = this;

    private int dialogWidth;

    private int dialogHeight;

    private GtCallback listener;

    private Context context;

    private TelephonyManager telephonyManager;

    private int timeout = 10000;

    public Boolean showing = false;

    /**
     * Receives calls from page JavaScript under the name JSInterface; these calls do not run on
     * the UI thread, so each method posts its work through runOnUiThread, which requires context
     * to be an Activity.
     */
    public class JsBridge {

        @JavascriptInterface
        public void gtCallBack(String code, String result, String message) {
            final int fCode;
            try {
                // Code "1" means success: the dialog closes and onResult gets true. Any other
                // integer leaves the dialog open and reports false. A non-numeric code is printed
                // and no callback fires.
                fCode = Integer.parseInt(code);
                final String fResult = result;
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (fCode == 1) {
                            dismiss();
                            if (listener!=null) {
                                listener.onResult(true, fResult);
                            }
                        } else {
                            if (listener!=null) {
                                listener.onResult(false, fResult);
                            }
                        }
                    }
                });
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void gtClose() {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    if (listener!=null) {
                        listener.onClose();
                    }
                }
            });
        }

        @JavascriptInterface
        public void gtReady() {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Makes the dialog visible once the page reports that it has loaded.
                    VdsAgent.showDialog(dialog);
                    if (listener!=null) {
                        listener.onReady(true);
                    }
                }
            });
        }

        @JavascriptInterface
        public void gtError() {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    if (listener!=null) {
                        listener.onError();
                    }
                }
            });
        }
    }

    private void initWebView(Context context) {
        webView = new GT3GtWebView(context);

        webView.setGtWebViewListener(new GT3GtWebView.GtWebViewListener() {
            @Override
            public void onReady(Boolean status) {
                if (listener!=null) {
                    listener.onReady(status);
                }
            }

            @Override
            public void onClose() {
                if (listener!=null) {
                    // A close coming from the web view listener reaches the caller as onError, not
                    // as onClose.
                    listener.onError();
                }
            }
        });
        webView.addJavascriptInterface(new JsBridge(), "JSInterface");

        // The product parameter takes its name from productType, so productType "popup" with
        // productValue "x" adds "&popup=x" and "&type=popup"; title is sent empty.
        query = "?"
                + "&gt=" + captchaId + "&challenge=" + challenge + "&lang=" + lang +
                "&title=" + "&" + productType + "=" + productValue + "&type=" + productType +"&api_server=" + apiServer+ "&static_servers="
                + staticServers + "&width=100%&timoout=15000";
        dialogWidth = getDialogWidth();
        dialogHeight = getDialogHeight();

        String gt_mobile_req_url = baseUrl + query;
        Log.i("GtDialog", "url: " + gt_mobile_req_url);
        webView.loadUrl(gt_mobile_req_url);
        webView.buildLayer();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    public GT3GtDialog(Context context, String captchaId, String challenge, String apiServer, String staticServers, String productType, String productValue) {
        super(context);
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.captchaId = captchaId;
        this.challenge = challenge;
        // An empty apiServer falls back to the default API host.
        if (apiServer.equals("") || apiServer.length()==0) {
            this.apiServer = "api.geetest.com";
        } else {
            this.apiServer = apiServer;
        }
        // Strips the list brackets, so "[a.com,b.com]" becomes "a.com,b.com" for the
        // static_servers parameter.
        this.staticServers = staticServers.replace("[", "").replace("]", "");
        this.productType = productType;
        this.productValue = productValue;

        // Runs last because the query reads every field assigned above it.
        initWebView(context);
    }

    private float getDensity() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    public int getDialogWidth() {
        int h = ScreenUtil.getScreenHeight(getContext());
        int w = ScreenUtil.getScreenWidth(getContext());
        float density = getDensity();
        int width;
        // In landscape the base is three quarters of the screen height, and in portrait it is the
        // full width; in both cases 4/5 of that base is used.
        if (h < w) {
            width = h * 3 / 4;
        } else {
            width = w;
        }
        width = width * 4 / 5;
        // Enforces a floor of about 290 dp: on a 1080 px wide portrait screen at density 3, 4/5
        // gives 864 px, which rounds to 288 dp, so width becomes 868 px.
        if ((int) ((width / density) + 0.5f) < 290) {
            width = (int) (density * 289.5f);
        }
        return width;
    }

    public int getDialogHeight() {
        int h = ScreenUtil.getScreenHeight(getContext());
        int w = ScreenUtil.getScreenWidth(getContext());
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (500 * density);
    }

    public void setListener(GtCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the no-title feature to be requested before setContentView.
        requestWindowFeature((int) Window.FEATURE_NO_TITLE);
        setContentView(webView);

        // Layout params exist only after setContentView attaches the web view; the width takes the
        // computed size and the height follows the page content.
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        params.width = dialogWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        webView.setLayoutParams(params);
    }

    @Override
    public void show() {
        showing = true;
        // The window opens only while the Activity exists and is not finishing, though showing is
        // set to true either way.
        if ((Activity) context != null && !((Activity) context).isFinishing())
            super.show();
    }

    @Override
    public void dismiss() {
        showing = false;
        // The web view is stopped, unhooked from JSInterface and destroyed before the window
        // closes; it is built only in the constructor, so this instance cannot load the page
        // again.
        webView.stopLoading();
        webView.removeJavascriptInterface("JSInterface");
        webView.removeAllViews();
        webView.destroy();
        if ((Activity) context != null && !((Activity) context).isFinishing())
            super.dismiss();
    }

    public void shake() {
        // The offsets, in pixels, trace two full left-right swings of 4 px each and end at 0, over
        // 500 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(webView, "translationX", 0, 2, 4, 2, 0, -2, -4, -2, 0, 2, 4, 2, 0, -2, -4, -2, 0);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

}
