/*
 * Plays the WeChat app's side of a login so the full path through LoginFirst, the account SDK and
 * the LocalServer can run. setUp installs a package under WeChat's package name, signed with a
 * certificate string taken from the opensdk's own class file, so the SDK finds WeChat installed.
 * The test presses the WeChat button, then builds the SDK's WechatActivity and gives it a
 * successful SendAuth.Resp carrying the state WechatManager holds. The login then completes
 * against the server, which creates a user with the nickname "微信用户".
 */
package com.melberix.box.module.login;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import cn.melberix.android.account.util.WechatManager;
import cn.melberix.android.account.wxapi.WechatActivity;

import com.melberix.box.R;
import com.melberix.box.pojo.UserBaseInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.LocalServer;

import static com.melberix.box.module.login.LoginPageActivityTest.click;
import static com.melberix.box.module.login.LoginPageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat login from LoginFirst: the WeChat app's part is played here (installed, then answering the
 * auth request through the app's WechatActivity, as wxapi.WXEntryActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
        AccountManager.init(RuntimeEnvironment.getApplication());
        installWeChat();
    }

    @After
    public void tearDown() {
        AccountManager.getInstance().logout();
        server.stop();
        System.clearProperty("melberix.server");
    }

    /** WeChat as the opensdk recognises it: its package with WeChat's certificate (read from the SDK). */
    private static void installWeChat() throws Exception {
        // The class is read as a resource from the opensdk on the test classpath.
        String name = "/com/tencent/mm/opensdk/openapi/WXApiImplComm.class";
        String classText;
        try (InputStream in = WechatLoginTest.class.getResourceAsStream(name)) {
            // ISO-8859-1 maps each byte to exactly one char, so binary class bytes become a string
            // without decoding errors and the regex can scan them.
            classText = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        // The first run of the fixed prefix followed by at least 100 lowercase hex digits is taken
        // as the certificate. assertTrue fails setUp if there is none.
        Matcher cert = Pattern.compile("308202[0-9a-f]{100,}").matcher(classText);
        assertTrue(cert.find());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature(cert.group())};
        // Installing through the shadow PackageManager makes this PackageInfo, with its signature,
        // visible to package queries for the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void wechatLogin_whenWechatActivityGetsTheAuthResponse() {
        LoginFirst first = Robolectric.buildActivity(LoginFirst.class).setup().get();
        click(first, R.id.login_first_wechat);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-auth-code-1";
        // The state is copied from WechatManager so the response carries the same value the
        // request was made with.
        resp.state = WechatManager.getInstance().getState();
        WechatActivity entry = Robolectric.buildActivity(WechatActivity.class).create().get();
        entry.onResp(resp);
        // WechatActivity must finish itself once it has passed the response on.
        assertTrue(entry.isFinishing());

        waitFor(first::isFinishing);
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals("微信用户", server.users.get(UserBaseInfo.getUser().getId()).get("nickname").getAsString());
    }
}
