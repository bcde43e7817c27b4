/*
 * Drives the works detail screen and the game screen under Robolectric against a local server
 * whose base URL reaches the app through the melberix.server system property. The server is
 * started once for the class, so a change one test makes, such as a new collect count, stays on it
 * for the rest of the class. The other works tests import login, waitFor and shows. waitFor polls
 * a condition while pumping the main looper, because server answers reach the views only through
 * looper work.
 */
package com.melberix.box.module.works;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.bean.AccountLoginResultVO;
import cn.melberix.android.account.listener.NetResultListener;

import com.melberix.box.R;
import com.melberix.box.module.login.AccountManager;
import com.melberix.box.pojo.UserBaseInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private static LocalServer server;

    // The app reads the setting when it starts, before each test's own code runs.
    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property after stopping the server keeps a later test class from reading
        // the URL of a server that is gone.
        System.clearProperty("melberix.server");
    }

    /** Logs in as a seed user the way the login screen does. */
    public static void login(String phone) {
        AccountManager.init(RuntimeEnvironment.getApplication());
        // A one-element array serves as a flag that the anonymous listener can set, since it may
        // only capture effectively final locals.
        final boolean[] done = new boolean[1];
        MelbeRixAccount.accountLogin(phone, "123456", new NetResultListener<AccountLoginResultVO>() {
            @Override
            public void onSuccess(AccountLoginResultVO result) {
                // Storing the converted user is what makes the screens under test treat the
                // session as signed in.
                UserBaseInfo.setUser(UserBaseInfo.transformObject(result.getUserInfoVO()));
                done[0] = true;
            }

            @Override
            public void onFailure(String code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
    }

    /**
     * Polls the condition every 10 ms and idles the main looper between polls, failing after 5000
     * ms, so at most about 500 rounds. The timeout AssertionError is an Error rather than an
     * Exception, so the catch block lets it through unchanged. An exception thrown by the
     * condition or by the sleep is wrapped in an AssertionError instead.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static Callable<Boolean> shows(final TextView view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares the whole text, so waiting for 18 is not met by 180, and the view is
                // read again on every poll.
                return text.equals(view.getText().toString());
            }
        };
    }

    /**
     * Fails first if the status differs. For a status of 400 or more the body comes from the error
     * stream, because HttpURLConnection throws from getInputStream for error codes.
     */
    private static byte[] fetch(String url, int status) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(status, connection.getResponseCode());
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void showsWork_collectAndLikeChangeCounts() {
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("id", "2");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        TextView collect = (TextView) activity.findViewById(R.id.tv_collect);
        TextView praise = (TextView) activity.findViewById(R.id.tv_praise);
        // Waiting for the count first makes sure the work has loaded before the fixed fields below
        // are checked.
        waitFor(shows(collect, "18"));
        assertEquals("太空大战", ((TextView) activity.findViewById(R.id.worksName)).getText().toString());
        assertEquals("编程小达人", ((TextView) activity.findViewById(R.id.nickName)).getText().toString());
        // The author block reads the account, not a copy kept on the work.
        assertEquals("每天写一点代码", ((TextView) activity.findViewById(R.id.psonDescript)).getText().toString());

        // Each click makes a round trip to the server. Collect goes from 18 to 19, and praise is
        // expected to read 41 afterwards.
        activity.findViewById(R.id.collect_ll).performClick();
        waitFor(shows(collect, "19"));
        activity.findViewById(R.id.praise_ll).performClick();
        waitFor(shows(praise, "41"));

        // Opened again, the work keeps its new counts and this user's collect and like.
        DetailActivity again = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor(shows((TextView) again.findViewById(R.id.tv_collect), "19"));
        assertEquals("41", ((TextView) again.findViewById(R.id.tv_praise)).getText().toString());
        // A second collect by the same user takes it back, returning the count from 19 to 18.
        again.findViewById(R.id.collect_ll).performClick();
        waitFor(shows((TextView) again.findViewById(R.id.tv_collect), "18"));
    }

    @Test
    public void playsOpensAuthorAndShares() throws Exception {
        // No login here, and the id goes in under box_id rather than id; the screen is expected to
        // load the work either way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("box_id", "3");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor(shows((TextView) activity.findViewById(R.id.worksName), "迷宫探险"));

        // The bound clicks ignore a second click until the main looper has run.
        activity.findViewById(R.id.goGame).performClick();
        ShadowLooper.idleMainLooper();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), play.getComponent().getClassName());
        // The play address is built on the server's base URL, so it follows whatever port the
        // server was given.
        assertEquals(server.url() + "works/3/play.html", play.getStringExtra("videoUri"));
        GameActivity game = Robolectric.buildActivity(GameActivity.class, play).setup().get();
        assertEquals(server.url() + "works/3/play.html", shadowOf((WebView) game.findViewById(R.id.game_wv)).getLastLoadedUrl());
        String page = new String(fetch(play.getStringExtra("videoUri"), 200), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("迷宫探险") && page.contains("编程小达人") && page.contains("走出迷宫就算赢"));
        // An unknown work id yields 404, which fetch reads through its error-stream branch.
        fetch(server.url() + "works/999/play.html", 404);

        activity.findViewById(R.id.layout3).performClick();
        ShadowLooper.idleMainLooper();
        Intent author = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.melberix.box.module.mine.PersonHomeActivity", author.getComponent().getClassName());
        // The author id travels as a long extra; the default of 0 would show that it was missing.
        assertEquals(2L, author.getLongExtra("box_userId", 0));

        activity.findViewById(R.id.share_ll).performClick();
        ShadowLooper.idleMainLooper();
        GridView targets = (GridView) activity.findViewById(R.id.items);
        // The share dialog offers four targets. Position 0 raises a not-installed toast, and
        // position 2 raises a success toast.
        assertEquals(4, targets.getAdapter().getCount());
        targets.performItemClick(null, 0, 0);
        assertEquals("您的设备尚未安装微信", ShadowToast.getTextOfLatestToast());
        // The dialog takes one tap a second.
        try {
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        targets.performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
