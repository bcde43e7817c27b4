package com.melberix.android.common.di.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.melberix.box.BaseApplication;
import com.melberix.box.http.WorkService;
import com.melberix.box.pojo.BannerData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.LocalServer;

/**
 * The app's HTTP client keeps what a request marked with Response-Cache-Control received, so its
 * only-if-cached twin answers from the cache when the server is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpModuleTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("melberix.server");
        server.stop();
    }

    @Test
    public void bannersSeenOnline_comeFromTheCacheOffline() {
        WorkService workService = BaseApplication.getInstance().getAppComponent().getWorkService();
        List<BannerData> online = workService.banners().blockingFirst();
        assertFalse(online.isEmpty());

        server.stop();
        List<BannerData> cached = workService.cacheBanners().blockingFirst();
        assertEquals(online.size(), cached.size());
        assertEquals(online.get(0).getPic(), cached.get(0).getPic());
    }
}
