/*
 * Runs the captcha round trip. verify fetches the API1 parameters on an OkHttp thread, posts to
 * the main thread to open a GT3GtDialog, and hands the dialog's JSON result, or a failure, to a
 * ResultListener. sendResult wraps verify for the button: it posts a scanning event first, then
 * success or error depending on the API2 check. The single shared instance keeps the open dialog
 * in the dialog field, which close, error, success, cancel and onVerifySuccess all set back to
 * null.
 */
package com.example.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 极验流程：API1 取验证参数，验证页面（GT3GtDialog）让用户完成验证，按钮流程再用 API2 二次校验，
 * 并以字符串事件通知 GT3GeetestButton。
 */
public class GeetestHandler {

    /** 验证页面交回的结果：geetest_challenge、geetest_validate、geetest_seccode。 */
    public interface ResultListener {
        void onResult(JSONObject result);

        void onFailure();
    }

    /**
     * Created lazily by getInstance under the class lock; the context argument plays no part in
     * creating it.
     */
    private static GeetestHandler instance;
    /**
     * OkHttp delivers enqueue callbacks on background threads, and dialog work and failure reports
     * are posted through this handler to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final CaptchaEventPublisher publisher = new CaptchaEventPublisher();
    /**
     * Holds the dialog opened by the last showDialog, or null once it is closed, used up or
     * cancelled.
     */
    GT3GtDialog dialog;

    public static synchronized GeetestHandler getInstance(Context context) {
        if (instance == null) {
            instance = new GeetestHandler();
        }
        return instance;
    }

    /**
     * 取验证参数后打开验证页面；结果在主线程交给 listener。context 须是 Activity。
     */
    public void verify(final Context context, final ResultListener listener) {
        // The millisecond timestamp in the query makes every request URL distinct.
        Request request = new Request.Builder().url(GeetestApi.getApi1() + "?t=" + System.currentTimeMillis()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A missing or non-JSON body lands in the catch and reports failure. Missing
                    // keys only yield 0 or empty strings through optInt and optString.
                    JSONObject json = new JSONObject(response.body().string());
                    final CaptchaConfig config = new CaptchaConfig();
                    // 1 means the parameters are usable. showDialog treats any other value,
                    // including 0 from a missing key, as failure.
                    config.setSuccess(json.optInt("success"));
                    config.setGt2(json.optString("gt"));
                    config.setChallenge(json.optString("challenge"));
                    config.setApiServer(json.optString("api_server"));
                    config.setStaticServers(json.optString("static_servers"));
                    // The dialog must be created on the main thread, so the rest of the work is
                    // posted there.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showDialog(context, config, listener);
                        }
                    });
                } catch (Exception e) {
                    fail(listener);
                }
            }
        });
    }

    private void showDialog(Context context, CaptchaConfig config, final ResultListener listener) {
        // This already runs on the main thread, so onFailure is called directly instead of through
        // fail.
        if (config.getSuccess() != 1) {
            listener.onFailure();
            return;
        }
        dialog = new GT3GtDialog(context, config.getGt2(), config.getChallenge(), config.getApiServer(),
                config.getStaticServers(), "product", "embed");
        dialog.setListener(new GT3GtDialog.GtCallback() {
            @Override
            public void onClose() {
                // Clearing the field first means a later cancel does not try to dismiss a dialog
                // that has already closed.
                dialog = null;
                fail(listener);
            }

            @Override
            public void onReady(Boolean status) {
                // onReady(true) needs no action; only a false status ends the flow as a failure.
                if (!status) {
                    fail(listener);
                }
            }

            @Override
            public void onResult(boolean success, String result) {
                // A failed attempt keeps the dialog open and shakes it so the user can try again;
                // the listener is not told anything yet.
                if (!success) {
                    dialog.shake();
                    return;
                }
                // 这次的验证页面已用完
                dialog = null;
                try {
                    // The result must be a JSON object string; if it cannot be parsed, onFailure
                    // is called instead, on this same thread.
                    listener.onResult(new JSONObject(result));
                } catch (Exception e) {
                    listener.onFailure();
                }
            }

            @Override
            public void onError() {
                dialog = null;
                fail(listener);
            }
        });
    }

    /**
     * Posting makes listener.onFailure run on the main thread, whichever thread detected the
     * failure.
     */
    private void fail(final ResultListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure();
            }
        });
    }

    /**
     * 按钮流程：验证后用 API2 二次校验，成功发 startsuccess，否则 starterror。
     */
    public void sendResult(String trajectory, final Context context) {
        // Scanning is announced before any network call, so the button changes state at once.
        publisher.postStartScanning();
        verify(context, new ResultListener() {
            @Override
            public void onResult(JSONObject result) {
                // Forwards the three fields the dialog returned; any missing field is sent as an
                // empty string.
                FormBody form = new FormBody.Builder()
                        .add("geetest_challenge", result.optString("geetest_challenge"))
                        .add("geetest_validate", result.optString("geetest_validate"))
                        .add("geetest_seccode", result.optString("geetest_seccode"))
                        .build();
                // The API2 verdict arrives on an OkHttp thread, so the publisher calls below are
                // made from that thread.
                client.newCall(new Request.Builder().url(GeetestApi.getApi2()).post(form).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        publisher.postStartError();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // Only a JSON body whose status is exactly "success" counts. Any other
                            // status, a body that is not JSON, or an error reading the body falls
                            // through to starterror.
                            if ("success".equals(new JSONObject(response.body().string()).optString("status"))) {
                                publisher.notifySuccess(context);
                                return;
                            }
                        } catch (Exception ignored) {
                            // 当作校验失败
                        }
                        publisher.postStartError();
                    }
                });
            }

            @Override
            public void onFailure() {
                publisher.postStartError();
            }
        });
    }

    public void cancel() {
        // The dialog is dismissed only while it reports showing; otherwise the reference is simply
        // dropped.
        if (dialog != null && dialog.showing) {
            dialog.dismiss();
        }
        dialog = null;
        // The close event is sent even when no dialog was open.
        publisher.postStartClose();
    }

    /** 验证通过：这次的验证页面已用完。 */
    public void onVerifySuccess() {
        dialog = null;
    }
}
