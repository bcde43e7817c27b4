package com.example.sdk;

import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the captcha page under Robolectric, where its script does not run: reads the page URL the
 * dialog loaded, answers the server as the page does when the user passes, and calls the dialog's
 * JS interface as the page would.
 */
public class CaptchaPage {

    public static void pass() throws Exception {
        // the page of the server the app is pointed at (one an earlier test left open is not it)
        String host = Uri.parse(System.getProperty("melberix.server")).getAuthority();
        WebView webView = null;
        Uri page = null;
        long end = System.currentTimeMillis() + 5000;
        while (page == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            GT3GtDialog dialog = GeetestHandler.getInstance(null).dialog;
            if (dialog != null) {
                Field field = GT3GtDialog.class.getDeclaredField("webView");
                field.setAccessible(true);
                webView = (WebView) field.get(dialog);
                Uri loaded = Uri.parse(shadowOf(webView).getLastLoadedUrl());
                page = host.equals(loaded.getQueryParameter("api_server")) ? loaded : null;
            }
            Thread.yield();
        }
        assertNotNull("no captcha page", page);
        String gt = page.getQueryParameter("gt");
        String challenge = page.getQueryParameter("challenge");

        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + page.getQueryParameter("api_server")
                + "/ajax.php").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("gt=" + URLEncoder.encode(gt, "UTF-8") + "&challenge=" + URLEncoder.encode(challenge, "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        String validate;
        try (InputStream in = connection.getInputStream()) {
            validate = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("validate");
        }
        JSONObject result = new JSONObject();
        result.put("geetest_challenge", challenge);
        result.put("geetest_validate", validate);
        result.put("geetest_seccode", validate + "|jordan");

        GT3GtDialog.JsBridge bridge = (GT3GtDialog.JsBridge) shadowOf(webView).getJavascriptInterface("JSInterface");
        bridge.gtReady();
        bridge.gtCallBack("1", result.toString(), "");
        ShadowLooper.idleMainLooper();
    }
}
