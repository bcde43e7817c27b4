/*
 * Runs three checks on the app's networking against one LocalServer shared by the class. The first
 * fetches banners online and then from cacheBanners, which must answer from what the first call
 * stored. The second shows a 401 on the user's works turning into 200 after a login made only
 * through the account SDK. The third feeds a PersistentCookieJar a session cookie and then an
 * expired one of the same name.
 */
package com.melberix.android.common.di.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.bean.AccountLoginResultVO;
import cn.melberix.android.account.listener.NetResultListener;

import com.melberix.android.common.http.persistentcookiejar.PersistentCookieJar;
import com.melberix.android.common.http.persistentcookiejar.cache.SetCookieCache;
import com.melberix.android.common.http.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.melberix.box.BaseApplication;
import com.melberix.box.http.WorkService;
import com.melberix.box.pojo.BannerData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import server.LocalServer;

/**
 * The app's HTTP client: its cache and its cookies.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpModuleTest {
    private static LocalServer server;

    // before the app starts, so that the account SDK is pointed at the server too
    @BeforeClass
    public static void setUp() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
    }

    @AfterClass
    public static void tearDown() {
        // System properties are JVM-wide, so clearing this one keeps a later test class from being
        // pointed at this stopped server.
        System.clearProperty("melberix.server");
        server.stop();
    }

    // only-if-cached never goes to the network: without the stored reply it is a 504
    @Test
    public void bannersSeenOnline_comeFromTheCache() {
        WorkService workService = BaseApplication.getInstance().getAppComponent().getWorkService();
        List<BannerData> online = workService.banners().blockingFirst();
        assertFalse(online.isEmpty());

        // The order matters: only after banners() has stored the reply can the cache-only call
        // succeed.
        List<BannerData> cached = workService.cacheBanners().blockingFirst();
        assertEquals(online.size(), cached.size());
        assertEquals(online.get(0).getPic(), cached.get(0).getPic());
    }

    @Test
    public void loginThroughTheAccountSdk_isCarriedByTheAppsServices() {
        WorkService workService = BaseApplication.getInstance().getAppComponent().getWorkService();
        assertEquals(401, workService.getMyAllWork().blockingFirst().code());

        // An array because the anonymous listener can only capture effectively final locals;
        // onFailure leaves it false, so a failed login ends as the timeout below.
        final boolean[] done = new boolean[1];
        MelbeRixAccount.accountLogin("13800000001", "123456", new NetResultListener<AccountLoginResultVO>() {
            @Override
            public void onSuccess(AccountLoginResultVO result) {
                done[0] = true;
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
        long end = System.currentTimeMillis() + 5000;
        // Up to five seconds of wall time, idling the main looper on each pass so anything the
        // login posts there runs, while Thread.yield lets the network threads go on.
        while (!done[0] && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertTrue(done[0]);
        assertEquals(200, workService.getMyAllWork().blockingFirst().code());
    }

    // a server ends a session by sending its cookie again with an expiry in the past
    @Test
    public void aCookieThatExpiresReplacesTheSessionCookieOfItsName() {
        PersistentCookieJar jar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(RuntimeEnvironment.getApplication()));
        HttpUrl url = HttpUrl.parse(server.url());
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "sid=abc")));
        // "sid=abc" has no expiry, so it is a session cookie and comes back for the same URL.
        assertEquals(1, jar.loadForRequest(url).size());
        // Max-Age=0 makes the cookie expire at once; it must replace sid=abc rather than sit
        // beside it, leaving nothing to load.
        jar.saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "sid=; Max-Age=0")));
        assertTrue(jar.loadForRequest(url).isEmpty());
    }
}
