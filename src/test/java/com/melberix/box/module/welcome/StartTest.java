/*
 * Runs the app's start against a local server: a real login through the account SDK stores a user
 * record, a second Application.onCreate restores that user from storage, and the manifest's
 * launcher splash is driven through its permission request to MainActivity. The listener and await
 * helpers turn the SDK's callbacks into a blocking answer or a test failure.
 */
package com.melberix.box.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioButton;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.bean.AccountLoginResultVO;
import cn.melberix.android.account.listener.NetResultListener;

import com.melberix.box.database.DatabaseManager;
import com.melberix.box.model.UserBaseRecord;
import com.melberix.box.module.login.AccountManager;
import com.melberix.box.pojo.UserBaseInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import server.LocalServer;

/**
 * The start job: the app of the manifest starts, restores the logged-in user from storage, and the
 * splash goes on to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static LocalServer server;

    // before the app starts, so that it is pointed at the server from its start
    @BeforeClass
    public static void setUp() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty("melberix.server");
        server.stop();
    }

    @Test
    public void loggedInUserIsRestored_andSplashGoesOnToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Before any login, CrashReport holds the user id "0".
        assertEquals("0", CrashReport.getUserId());

        // a user logs in through the account SDK, and the user record the splash reads (Realm) is stored
        final Object[] answer = new Object[1];
        MelbeRixAccount.accountLogin("13800000001", "123456", listener(answer));
        await(answer);
        // The SDK's answer gives the server's numeric user id, stored as a string in the Realm
        // record.
        int id = ((AccountLoginResultVO) answer[0]).getUserInfoVO().getId();
        UserBaseRecord record = new UserBaseRecord();
        record.setId(String.valueOf(id));
        DatabaseManager.getInstance().save(record);

        // a new start of the app, on the same storage
        UserBaseInfo.setUser(null);
        app.onCreate();
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals(id, UserBaseInfo.getUser().getId());
        // The restored id is also handed to CrashReport.
        assertEquals(String.valueOf(id), CrashReport.getUserId());

        // the launcher of the manifest: the splash asks for permissions, then opens MainActivity
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
        ShadowActivity.PermissionsRequest asked = null;
        // Up to 100 rounds of 20 ms for both a permission request and the splash's own
        // permissionRequested flag; the main looper is not idled here.
        for (int i = 0; i < 100 && (asked == null || !splash.permissionRequested); i++) {
            Thread.sleep(20);
            asked = shadowOf(splash).getLastRequestedPermission();
        }
        assertNotNull(asked);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission counts as granted.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself after starting MainActivity, and the user id set at start is
        // kept.
        assertTrue(splash.isFinishing());
        assertEquals(String.valueOf(id), CrashReport.getUserId());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Four pages and four bottom buttons, one per page.
        assertEquals(4, main.vp.getAdapter().getCount());
        assertEquals(4, main.bottomRg.getChildCount());
        // the bottom bar and the pages stay in step both ways
        main.bottomRg.getChildAt(2).performClick();
        // Button index 2 maps to page 2; the other direction is then checked with page 1.
        assertEquals(2, main.vp.getCurrentItem());
        main.vp.setCurrentItem(1);
        assertTrue(((RadioButton) main.bottomRg.getChildAt(1)).isChecked());
    }

    private static <T> NetResultListener<T> listener(final Object[] answer) {
        return new NetResultListener<T>() {
            @Override
            public void onSuccess(T t) {
                // A null success is stored as an empty string, so await still sees an answer.
                answer[0] = t == null ? "" : t;
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failure is stored, and await turns it into a test failure carrying the code
                // and message.
                answer[0] = new AssertionError(code + " " + msg);
            }
        };
    }

    private static void await(Object[] answer) {
        // Gives the SDK five seconds of wall time, running main-looper work each turn so callbacks
        // posted there arrive.
        long end = System.currentTimeMillis() + 5000;
        while (answer[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        // No answer in time and a stored failure both end the test here.
        if (answer[0] == null || answer[0] instanceof AssertionError) {
            throw new AssertionError("no answer: " + answer[0]);
        }
    }
}
