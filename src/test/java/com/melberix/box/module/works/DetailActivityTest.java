package com.melberix.box.module.works;

import android.content.Intent;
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

import java.util.concurrent.Callable;

import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        System.clearProperty("melberix.server");
    }

    /** Logs in as a seed user the way the login screen does. */
    static void login(String phone) {
        AccountManager.init(RuntimeEnvironment.getApplication());
        final boolean[] done = new boolean[1];
        MelbeRixAccount.accountLogin(phone, "123456", new NetResultListener<AccountLoginResultVO>() {
            @Override
            public void onSuccess(AccountLoginResultVO result) {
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

    static void waitFor(Callable<Boolean> condition) {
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

    static Callable<Boolean> shows(final TextView view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        };
    }

    @Test
    public void showsWork_collectAndLikeChangeCounts() {
        login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("id", "2");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        TextView collect = (TextView) activity.findViewById(R.id.tv_collect);
        TextView praise = (TextView) activity.findViewById(R.id.tv_praise);
        waitFor(shows(collect, "18"));
        assertEquals("太空大战", ((TextView) activity.findViewById(R.id.worksName)).getText().toString());
        assertEquals("编程小达人", ((TextView) activity.findViewById(R.id.nickName)).getText().toString());

        activity.findViewById(R.id.collect_ll).performClick();
        waitFor(shows(collect, "19"));
        activity.findViewById(R.id.praise_ll).performClick();
        waitFor(shows(praise, "41"));

        // Opened again, the work keeps its new counts and this user's collect and like.
        DetailActivity again = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor(shows((TextView) again.findViewById(R.id.tv_collect), "19"));
        assertEquals("41", ((TextView) again.findViewById(R.id.tv_praise)).getText().toString());
        again.findViewById(R.id.collect_ll).performClick();
        waitFor(shows((TextView) again.findViewById(R.id.tv_collect), "18"));
    }
}
