package com.melberix.box.module.mine;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melberix.box.module.login.AccountManager;
import com.melberix.box.pojo.UserBaseInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.bean.AccountLoginResultVO;
import cn.melberix.android.account.listener.NetResultListener;
import server.LocalServer;

/**
 * The local server for the mine tests, and a user logged in through the account SDK as the login
 * screens do it.
 */
class MineServer {

    final LocalServer server;

    MineServer() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
        // The account SDK takes its host when it starts: start it again on this server.
        AccountManager.init(RuntimeEnvironment.getApplication());
    }

    void stop() {
        server.stop();
        System.clearProperty("melberix.server");
    }

    /** Logs a seed user in with its password and makes it the app's user. */
    void login(String phone) throws Exception {
        final boolean[] done = new boolean[1];
        MelbeRixAccount.accountLogin(phone, "123456", new NetResultListener<AccountLoginResultVO>() {
            @Override
            public void onSuccess(AccountLoginResultVO o) {
                done[0] = true;
            }

            @Override
            public void onFailure(String code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        await(() -> done[0]);
        UserBaseInfo.setUser(UserBaseInfo.transformObject(MelbeRixAccount.getCachedUserInfo()));
    }

    /**
     * Clicks and lets the main looper run: ButterKnife's click debouncer takes further clicks
     * again only once its posted reset has run.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The seed works of a user, published or drafts, as the server starts with them. */
    static List<JsonObject> seedWorks(int userId, boolean published) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : LocalServer.seed("seed-works.json").getAsJsonObject().getAsJsonArray("works")) {
            JsonObject work = e.getAsJsonObject();
            if (work.get("user_id").getAsInt() == userId && (work.get("publish_time").getAsLong() > 0) == published) {
                list.add(work);
            }
        }
        return list;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
