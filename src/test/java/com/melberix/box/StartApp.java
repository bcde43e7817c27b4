/*
 * run() drives the visit, start() builds each activity through Robolectric's full setup and then
 * settles, and shot() draws the decor view into a bitmap. settle() repeatedly sleeps and idles the
 * main looper, so work finished on background threads can reach the UI. The splash's permission
 * request is answered by hand. The activity the splash starts is built from the intent it
 * recorded, since Robolectric does not launch started activities itself. NATIVE graphics mode is
 * what makes draw() produce real pixels.
 */
package com.melberix.box;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioGroup;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import server.LocalServer;

/**
 * The start command (README): runs the app in Robolectric as its host would. It starts the local
 * server, points the app at it, starts the launcher activity of the manifest, lets the splash go on
 * to MainActivity and writes a PNG of each screen shown under target/screens/.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("melberix.server");
        server.stop();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity, in which case start() fails on it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        shot(splash, "1-splash");

        // The splash asks for its permissions; the user allows them.
        Intent next = null;
        // The same request stays visible on later passes, so the flag keeps it from being granted
        // and answered twice.
        boolean answered = false;
        // At most 100 passes of 50 ms, about five seconds, before giving up.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
            if (asked != null && !answered) {
                answered = true;
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so
                // every permission reads as allowed.
                splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        new int[asked.requestedPermissions.length]);
            }
            // Returns the next intent the splash started and removes it from Robolectric's queue.
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("the splash did not go on");
        }
        Activity main = start(next);
        // each tab of the bottom bar, once its page has loaded from the server
        RadioGroup tabs = main.findViewById(R.id.bottom_rg);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            settle();
            shot(main, "2-main-" + (i + 1));
        }
        System.out.println("screens written to " + new File("target/screens").getAbsolutePath());
    }

    private static void settle() throws InterruptedException {
        // 20 passes of 50 ms, about one second of wall time per settle.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the decor view is
        // attached to a window before the first shot.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The @Config qualifiers give a 360×640 dp screen at xhdpi, 2 px per dp, so 720×1280 px; a
        // zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
