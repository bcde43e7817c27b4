/*
 * Drives the account SDK end to end against a LocalServer started for each test, checking the SDK
 * callbacks, the server's own stores (users, smsCodes) and the login state AccountManager reports.
 * Each setUp puts the server address in a system property before AccountManager.init, so the SDK
 * talks to that instance. tearDown stops the server and clears the property. Requests answer
 * asynchronously, so the nested Result collector and the inline polling loops idle the Robolectric
 * main looper until a callback arrives or ten seconds pass. SMS-code flows call CaptchaPage.pass
 * so the code request goes through, then read the code the server recorded for that phone.
 */
package com.melberix.box.module.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.bean.AccountLoginResultVO;
import cn.melberix.android.account.bean.AuthResultVO;
import cn.melberix.android.account.bean.BindStatusVO;
import cn.melberix.android.account.bean.CodeLoginResultVO;
import cn.melberix.android.account.bean.QQLoginResultVO;
import cn.melberix.android.account.bean.UpdateInformationVO;
import cn.melberix.android.account.bean.UserInfoVO;
import cn.melberix.android.account.listener.AuthListener;
import cn.melberix.android.account.listener.NetResultListener;

import com.example.sdk.CaptchaPage;
import com.melberix.box.R;
import com.melberix.box.view.LoadingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import server.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs through AccountManager and MelbeRixAccount against the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    private LocalServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, and url() reports the address it actually
        // got, so each test reaches its own server instance.
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
        // the app started before the server: the SDK is set up again, pointed at it
        AccountManager.init(RuntimeEnvironment.getApplication());
        // setup() takes the Activity through create, start and resume, because the code requests
        // below take it as their host.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps this stopped server's address from outliving the test.
        System.clearProperty("melberix.server");
    }

    @Test
    public void registerWithServerCode_thenSetPasswordAndLogInWithIt() throws Exception {
        String phone = "13912345678";
        Result<String> sent = new Result<>();
        MelbeRixAccount.getRegisterCaptcha(activity, phone, sent);
        // The pending code request goes through only after pass(); then sent.await() gets its
        // answer and the server holds a code under the phone in smsCodes.
        CaptchaPage.pass();
        sent.await();
        Result<CodeLoginResultVO> registered = new Result<>();
        // The code is read from the server's store because the test cannot know it in advance.
        MelbeRixAccount.phoneRegister(phone, server.smsCodes.get(phone), registered);
        assertNotNull(registered.await().getToken());

        assertTrue(AccountManager.getInstance().isLoggedIn());
        // This is a one-element array because the anonymous callback can only capture effectively
        // final locals. The assertion below reads cached[0] without waiting, so the callback has
        // to run before fetchCachedUserInfo returns.
        final UserInfoVO[] cached = new UserInfoVO[1];
        AccountManager.getInstance().fetchCachedUserInfo(new AccountManager.Callback<UserInfoVO>() {
            @Override
            public void onSuccess(UserInfoVO userInfoVO) {
                cached[0] = userInfoVO;
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
        assertEquals(registered.value.getUserInfoVO().getId(), cached[0].getId());
        // This checks the server side too: the new user's record keeps the phone it registered
        // with.
        assertEquals(phone, server.users.get(cached[0].getId()).get("phone_number").getAsString());

        Result<String> password = new Result<>();
        MelbeRixAccount.setDefaultPassword("secret1", password);
        password.await();
        AccountManager.getInstance().logout();
        assertFalse(AccountManager.getInstance().isLoggedIn());

        Result<AccountLoginResultVO> login = new Result<>();
        MelbeRixAccount.accountLogin(phone, "secret1", login);
        // The same id shows that the password login reaches the account registered by SMS code
        // instead of making another.
        assertEquals(cached[0].getId(), login.await().getUserInfoVO().getId());
        assertTrue(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void loginByCode_thenAfterRestartReadAndChangeUserInfo() throws Exception {
        String phone = "13800000002";
        Result<String> sent = new Result<>();
        MelbeRixAccount.getLoginCaptcha(activity, phone, sent);
        CaptchaPage.pass();
        sent.await();
        Result<CodeLoginResultVO> login = new Result<>();
        MelbeRixAccount.phoneLogin(phone, server.smsCodes.get(phone), login);
        // In the seed, user 2 owns this phone, and the checks below rely on its seeded nickname
        // and full name.
        assertEquals(2, login.await().getUserInfoVO().getId());

        // a new start: a fresh client, whose session cookie comes back from SharedPreferences
        AccountManager.init(RuntimeEnvironment.getApplication());
        // Being logged in right after the re-init, with no new login, shows that the session
        // survives a restart.
        assertTrue(AccountManager.getInstance().isLoggedIn());
        Result<UserInfoVO> detail = new Result<>();
        MelbeRixAccount.getDetailUserInfo(detail);
        assertEquals("编程小达人", detail.await().getNickname());

        UpdateInformationVO change = new UpdateInformationVO();
        change.setNickName("新昵称");
        // Only nickname and sex are sent. The last assertion checks that the full name, which is
        // not set here, keeps its old value in the cache.
        change.setSex(2);
        Result<String> changed = new Result<>();
        MelbeRixAccount.changeAccountInfo(change, changed);
        changed.await();
        assertEquals("新昵称", server.users.get(2).get("nickname").getAsString());
        // The cached user info is expected to carry the new nickname without another detail fetch.
        assertEquals("新昵称", MelbeRixAccount.getCachedUserInfo().getNickname());
        assertEquals("李小红", MelbeRixAccount.getCachedUserInfo().getFullname());
    }

    @Test
    public void resetPassword_withCheckedCode() throws Exception {
        String phone = "13800000001";
        Result<String> sent = new Result<>();
        MelbeRixAccount.getResetPasswordCaptcha(activity, phone, sent);
        CaptchaPage.pass();
        sent.await();
        Result<String> token = new Result<>();
        // Checking the code yields a token, and resetPassword takes that token rather than the SMS
        // code.
        MelbeRixAccount.checkPhoneCaptcha(phone, server.smsCodes.get(phone), 1, token);
        Result<String> reset = new Result<>();
        MelbeRixAccount.resetPassword("newpass", token.await(), reset);
        reset.await();

        Result<AccountLoginResultVO> oldLogin = new Result<>();
        // "123456" was user 1's seeded password, so after the reset it must be refused with AC_1.
        MelbeRixAccount.accountLogin(phone, "123456", oldLogin);
        assertEquals("AC_1", oldLogin.awaitFailure());
        Result<AccountLoginResultVO> login = new Result<>();
        MelbeRixAccount.accountLogin(phone, "newpass", login);
        assertEquals(1, login.await().getUserInfoVO().getId());
    }

    @Test
    public void wrongCodeWrongPasswordAndEmptyField_getTheirTips() throws Exception {
        String phone = "13800000001";
        Result<String> sent = new Result<>();
        MelbeRixAccount.getLoginCaptcha(activity, phone, sent);
        CaptchaPage.pass();
        sent.await();
        Result<CodeLoginResultVO> wrongCode = new Result<>();
        // This picks whichever of two fixed codes differs from the one sent, so the attempt is
        // wrong whatever the server generated. For example, if the server sent "000000" the test
        // types "111111".
        MelbeRixAccount.phoneLogin(phone, "000000".equals(server.smsCodes.get(phone)) ? "111111" : "000000", wrongCode);
        assertEquals("AC_26", wrongCode.awaitFailure());
        assertEquals("无效的验证码", wrongCode.message);

        Result<AccountLoginResultVO> wrongPassword = new Result<>();
        MelbeRixAccount.accountLogin(phone, "nope", wrongPassword);
        assertEquals("AC_1", wrongPassword.awaitFailure());
        assertEquals("密码不正确", wrongPassword.message);

        Result<AccountLoginResultVO> empty = new Result<>();
        // An empty password gets its own code, B_10, and a message distinct from a wrong password.
        MelbeRixAccount.accountLogin(phone, "", empty);
        assertEquals("B_10", empty.awaitFailure());
        assertEquals("账号密码需要", empty.message);
        // None of the three failures leaves a session behind.
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void loginByQQ_makesAnAccountBoundToQQ() {
        Result<QQLoginResultVO> login = new Result<>();
        // No phone or SMS step is involved: QQ login completes on its own, and the server makes a
        // user with the nickname "QQ用户".
        MelbeRixAccount.loginByQQ(activity, login);
        int id = login.await().getUserInfoVO().getId();
        assertEquals("QQ用户", server.users.get(id).get("nickname").getAsString());
        assertTrue(AccountManager.getInstance().isLoggedIn());

        Result<List<BindStatusVO>> status = new Result<>();
        MelbeRixAccount.checkBindStatus(status);
        for (BindStatusVO bind : status.await()) {
            // Every platform listed must be bound exactly when it is "qq", so any other entry must
            // report unbound.
            assertEquals("qq".equals(bind.getPlatform()), bind.isBound());
        }
    }

    @Test
    public void qqLoginWithoutPhone_waitsForBindPhoneThenLogsIn() {
        final AuthResultVO[] auth = new AuthResultVO[1];
        // This call reports through an AuthListener rather than a NetResultListener, so Result
        // cannot collect it and the loop below polls instead.
        MelbeRixAccount.thirdLoginWithBindPhone(10, activity, new AuthListener() {
            @Override
            public void onSuccess(AuthResultVO authResultVO) {
                auth[0] = authResultVO;
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (auth[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        // A null phone number together with no session is the state in which the phone still has
        // to be bound.
        assertEquals(null, auth[0].getPhone_number());
        assertFalse(AccountManager.getInstance().isLoggedIn());

        String phone = "13700001111";
        Result<String> sent = new Result<>();
        // There is no CaptchaPage.pass here; this code request takes no Activity.
        MelbeRixAccount.getBindPhoneCaptcha(phone, sent);
        sent.await();
        Result<String> bound = new Result<>();
        // Binding with the received code completes the pending third-party login, so the session
        // appears only now.
        MelbeRixAccount.bindPhone(phone, server.smsCodes.get(phone), "", bound);
        bound.await();
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals(phone, server.users.get(MelbeRixAccount.getCachedUserInfo().getId()).get("phone_number").getAsString());
    }

    @Test
    public void loggedOut_loadingStopsAndThePromptOpensTheLoginScreen() {
        LoadingView loadingView = new LoadingView(activity);
        loadingView.showLoading();
        // With no session, checkLogin returns true and switches the view from its loading child to
        // its empty child.
        assertTrue(AccountManager.getInstance().checkLogin(loadingView));
        assertEquals(View.VISIBLE, loadingView.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, loadingView.findViewById(R.id.loadingView).getVisibility());

        AccountManager.getInstance().showLoginDialog(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the click run, so the started intent is recorded before
        // it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("com.melberix.box.module.login.LoginFirstV2",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeLoginWithBindPhone_reportsAFailedLoginToTheAuthListener() {
        final String[] failure = new String[1];
        // "123456" is not a code the server sent, so the login fails, and the failure must reach
        // the AuthListener's onFailure with AC_26.
        MelbeRixAccount.codeLoginWithBindPhone("13800000001", "123456", new AuthListener() {
            @Override
            public void onSuccess(AuthResultVO authResultVO) {
            }

            @Override
            public void onFailure(String code, String msg) {
                failure[0] = code;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (failure[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("AC_26", failure[0]);
    }

    /** Collects one answer of a request, idling the main looper until it comes. */
    static class Result<T> implements NetResultListener<T> {
        /**
         * This field is volatile because the callbacks may run on another thread while waitDone
         * reads it on the test thread.
         */
        volatile boolean done;
        T value;
        String code;
        String message;

        @Override
        public void onSuccess(T t) {
            value = t;
            done = true;
        }

        @Override
        public void onFailure(String code, String msg) {
            this.code = code;
            this.message = msg;
            done = true;
        }

        T await() {
            waitDone();
            // await fails the test on any failure callback, so it suits only requests expected to
            // succeed; awaitFailure returns the code without that check.
            assertEquals(null, code);
            return value;
        }

        String awaitFailure() {
            waitDone();
            return code;
        }

        private void waitDone() {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                // Yielding gives background threads a turn between drains of the main looper.
                Thread.yield();
            }
            // On timeout the test fails with "no answer" instead of returning a null value.
            assertTrue("no answer", done);
        }
    }
}
