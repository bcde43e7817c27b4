/*
 * Checks the creation page and its JavaScript bridge under Robolectric: one local server serves
 * all tests, pages are opened with a box_url extra, and the test plays the page's part by calling
 * the registered bridge object or the WebChromeClient directly. Answers going back to the page are
 * read from the shadow WebView's last evaluated JavaScript, dialogs from ShadowDialog, and started
 * screens from the shadow activity.
 */
package com.melberix.box.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.melberix.box.R;
import com.melberix.box.module.login.LoginFirstV2;
import com.melberix.box.module.webview.bridge.Js2Android;
import com.melberix.box.module.welcome.MainActivity;
import com.melberix.box.module.works.DetailActivityTest;
import com.melberix.box.module.works.PublishActivity;
import com.melberix.box.utils.SharedPrefs;
import com.melberix.box.utils.WebCache;
import com.melberix.box.view.dialog.JsDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.LocalServer;

/** The creation page and the bridge: the page's calls reach the app, and the app's answers reach the page. */
@RunWith(RobolectricTestRunner.class)
public class XwebActivityTest {

    /**
     * Static because it is started once per class, before any activity is built.
     */
    private static LocalServer server;

    // the app builds its services from the setting when it starts
    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared after stopping so later classes set their own.
        server.stop();
        System.clearProperty("melberix.server");
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 20 ms, about 20 seconds, running queued main-thread work each round
        // before checking again.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static XwebActivity open(String url) {
        // The page reads the URL to load from the box_url extra; setup takes the activity through
        // create, start and resume.
        Intent intent = new Intent().setClassName("com.melberix.box", XwebActivity.class.getName()).putExtra("box_url", url);
        return Robolectric.buildActivity(XwebActivity.class, intent).setup().get();
    }

    private static Js2Android bridge(XwebActivity page) {
        // The object the activity registered under JS_INTERFACE, so a test can call callAndroid
        // with the JSON the page would send.
        return (Js2Android) shadowOf(page.xWalkView).getJavascriptInterface(XwebActivity.JS_INTERFACE);
    }

    @Test
    public void theCreateButtonAsksForLoginFirst_thenOpensTheConfiguredPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the box_url preference holds the page URL that the create button passes on,
        // as checked below.
        await(() -> !SharedPrefs.getInstance().getString("box_url", "").isEmpty());
        main.findViewById(R.id.fab_go_create).performClick();
        ShadowLooper.idleMainLooper();
        // Without a logged-in user the button opens the login screen instead of the page.
        assertEquals(LoginFirstV2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Logs in through DetailActivityTest's helper, so the second click passes the login check.
        DetailActivityTest.login("13800000001");
        main.findViewById(R.id.fab_go_create).performClick();
        ShadowLooper.idleMainLooper();
        Intent create = shadowOf(main).getNextStartedActivity();
        assertEquals(XwebActivity.class.getName(), create.getComponent().getClassName());
        String url = server.url() + "box/editor/index.html";
        assertEquals(url, create.getStringExtra("box_url"));
        XwebActivity page = Robolectric.buildActivity(XwebActivity.class, create).setup().get();
        // The new activity loads exactly the URL it was given.
        assertEquals(url, shadowOf(page.xWalkView).getLastLoadedUrl());
    }

    @Test
    public void thePagesEditPublishAndDownloadEventsReachTheApp() throws Exception {
        XwebActivity page = open(server.url() + "box/editor/index.html");
        // editdialog opens a JsDialog prefilled from data; only the edited text goes back to the
        // page, without the title, as the boxCallJs call below shows.
        bridge(page).callAndroid("{\"event\":\"editdialog\",\"data\":{\"title\":\"作品名\",\"text\":\"小猫\"}}");
        await(() -> ShadowDialog.getLatestDialog() instanceof JsDialog);
        JsDialog dialog = (JsDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("小狗");
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("boxCallJs('{\"event\":\"editdialog\",\"data\":{\"text\":\"小狗\"}}')",
                shadowOf(page.xWalkView).getLastEvaluatedJavascript());

        // A download event writes data.file under data.filename in the web cache directory and
        // confirms with a toast.
        bridge(page).callAndroid("{\"event\":\"download\",\"data\":{\"filename\":\"level.txt\",\"file\":\"1,2,3\"}}");
        await(() -> "level.txt 下载完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(WebCache.getCacheDirectory(), "level.txt").isFile());

        bridge(page).callAndroid("{\"event\":\"publish\",\"data\":{\"id\":\"7\"}}");
        // The start of PublishActivity may come after the call returns, so the test waits with
        // peek, which leaves the intent for the read that follows.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent publish = shadowOf(page).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("7", publish.getStringExtra("id"));
    }

    @Test
    public void anEventPromptIsAnsweredAtOnce_aPromptWithTheTextTyped_andAChosenFileReachesThePage() throws Exception {
        XwebActivity page = open(server.url() + "box/editor/index.html");
        WebChromeClient chrome = shadowOf(page.xWalkView).getWebChromeClient();
        // A one-element array lets the anonymous receiver hand the prompt's answer out to the
        // test.
        final String[] answer = new String[1];
        JsPromptResult prompt = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
                answer[0] = ((JsPromptResult) result).getStringResult();
            }
        });
        // a prompt carrying an event is answered at once, so the page's next edit request gets its boxCallJs
        chrome.onJsPrompt(page.xWalkView, server.url(), "{\"event\":\"download\",\"data\":{\"filename\":\"a.txt\",\"file\":\"1\"}}", "", prompt);
        // An empty result shows the prompt was confirmed without any dialog.
        assertEquals("", answer[0]);
        bridge(page).callAndroid("{\"event\":\"editdialog\",\"data\":{\"title\":\"作品名\",\"text\":\"小猫\"}}");
        await(() -> ShadowDialog.getLatestDialog() instanceof JsDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("boxCallJs('{\"event\":\"editdialog\",\"data\":{\"text\":\"小猫\"}}')",
                shadowOf(page.xWalkView).getLastEvaluatedJavascript());
        // Clears the JsDialog just closed, so the next wait only passes when the plain prompt's
        // own dialog appears.
        ShadowDialog.reset();

        // A message that is not an event is shown as a JsDialog; the text typed there becomes the
        // prompt's result.
        chrome.onJsPrompt(page.xWalkView, server.url(), "你的名字", "默认", prompt);
        await(() -> ShadowDialog.getLatestDialog() instanceof JsDialog);
        JsDialog dialog = (JsDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("小明");
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("小明", answer[0]);

        // Holds the array handed to the callback, since the anonymous class can only write into an
        // effectively final holder.
        final Uri[][] chosen = new Uri[1][];
        chrome.onShowFileChooser(page.xWalkView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, new WebChromeClient.FileChooserParams() {
            // Only the mode and accept types carry values; the rest return false or null.
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // The page asks the system for a chooser and waits for its result.
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri image = Uri.parse("content://media/external/images/1");
        // Returning RESULT_OK with a data URI delivers that URI as the first element of the array
        // the page receives.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, chosen[0][0]);
    }

    @Test
    public void leavingThePageStopsItsMusic_andABannerOpensItsPage() {
        ActivityController<XwebActivity> controller = Robolectric.buildActivity(XwebActivity.class,
                new Intent().setClassName("com.melberix.box", XwebActivity.class.getName())
                        .putExtra("box_url", server.url() + "box/editor/index.html")).setup();
        // Pausing the activity tells the page to stop its music through boxCallJs with isPlay
        // false.
        controller.pause();
        assertEquals("boxCallJs('{\"event\":\"music\",\"data\":{\"isPlay\":false}}')",
                shadowOf(controller.get().xWalkView).getLastEvaluatedJavascript());

        Intent banner = new Intent().setClassName("com.melberix.box", SwebActivity.class.getName())
                .putExtra("box_url", server.url() + "events/1");
        // SwebActivity shows the banner's box_url in its own WebView, sweb_view.
        SwebActivity sweb = Robolectric.buildActivity(SwebActivity.class, banner).setup().get();
        assertEquals(server.url() + "events/1", shadowOf((WebView) sweb.findViewById(R.id.sweb_view)).getLastLoadedUrl());
    }
}
