/*
 * Exposes the account SDK as one set of static calls: register, log in, bind phone and social
 * accounts, change credentials, and read the cached user and token. Most calls copy their
 * arguments into a request object and pass it, with the caller's listener, to AccountRequest.
 * Captcha sends first go through a GeetestRequest step, and QQ and WeChat flows go through the
 * QQManager and WechatManager singletons. Token, user info, environment and product id live in
 * PlatformConfig, which the token checks read and may clear. Callers run
 * Builder().init(...).setEnv(...).build() first, forward onActivityResult for QQ, and call
 * onDestroy to release the social callbacks.
 */
package cn.melberix.android.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.melberix.android.account.bean.AccountLoginResultVO;
import cn.melberix.android.account.bean.ActiveEmailVO;
import cn.melberix.android.account.bean.AuthResultVO;
import cn.melberix.android.account.bean.BindPhoneVO;
import cn.melberix.android.account.bean.BindStatusVO;
import cn.melberix.android.account.bean.CheckCaptchaVO;
import cn.melberix.android.account.bean.CodeLoginResultVO;
import cn.melberix.android.account.bean.EmailRegisterVO;
import cn.melberix.android.account.bean.NoaheduLoginResultVO;
import cn.melberix.android.account.bean.NoaheduLoginVO;
import cn.melberix.android.account.bean.PasswordCaptchaVO;
import cn.melberix.android.account.bean.PasswordFirstVO;
import cn.melberix.android.account.bean.PasswordVO;
import cn.melberix.android.account.bean.QQLoginResultVO;
import cn.melberix.android.account.bean.TeacherUpdatePasswordVO;
import cn.melberix.android.account.bean.TokenRenewalVO;
import cn.melberix.android.account.bean.UpdateBindPhoneVO;
import cn.melberix.android.account.bean.UpdateInformationVO;
import cn.melberix.android.account.bean.UserInfoVO;
import cn.melberix.android.account.bean.WechatLoginResultVO;
import cn.melberix.android.account.listener.AuthListener;
import cn.melberix.android.account.listener.NetResultListener;
import cn.melberix.android.account.listener.UserInfoListener;
import cn.melberix.android.account.net.AccountRequest;
import cn.melberix.android.account.net.HttpControl;
import cn.melberix.android.account.util.DeviceInformationUtil;
import cn.melberix.android.account.util.GeetestRequest;
import cn.melberix.android.account.util.LogUtils;
import cn.melberix.android.account.util.PlatformConfig;
import cn.melberix.android.account.util.QQManager;
import cn.melberix.android.account.util.TimeUtil;
import cn.melberix.android.account.util.WechatManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

/**
 * Holds no instance state; every member is static, and the only state it touches is whatever
 * PlatformConfig, HttpControl and the social managers keep.
 */
public class MelbeRixAccount {

    /**
     * 初始化所需参数传递
     *
     * @return MelbeRixAccount.Builder
     */
    public static Builder Builder() {
        // Returns a fresh Builder on each call, so settings on one Builder never reach another
        // until its build() runs.
        return new Builder();
    }

    /**
     * 手机号注册
     *
     * @param phone_number        手机号码
     * @param captcha             登录验证码
     * @param netResultListener 网络请求回调
     */
    public static void phoneRegister(String phone_number, String captcha, NetResultListener<CodeLoginResultVO> netResultListener) {
        // Registration by phone sends the same code-login request as phoneLogin, so the server
        // handles first-time and returning numbers through one call.
        AccountRequest.loginByCode(phone_number, captcha, netResultListener);
    }

    /**
     * Same flow as getLoginCaptcha: the SMS request is sent only after the Geetest step hands back
     * its request object.
     */
    public static void getRegisterCaptcha(Context context, String phone_number, NetResultListener<String> netResultListener) {
        new GeetestRequest().getGeetest(context, getGeetestVO -> {
            // The phone number is put into the object that Geetest returns, so the verification
            // fields and the number travel in one sendCode request.
            getGeetestVO.setPhone_number(phone_number);
            AccountRequest.sendCode(getGeetestVO, netResultListener);
        });
    }

    /**
     * emai注册
     *
     * @param email             邮箱
     * @param password          密码
     * @param language          语言
     * @param netResultListener 网络请求回调
     */
    public static void emailRegister(String email, String password, String language, NetResultListener<String> netResultListener) {
        EmailRegisterVO emailRegisterVO = new EmailRegisterVO();
        emailRegisterVO.setEmail(email);
        emailRegisterVO.setPassword(password);
        emailRegisterVO.setLanguage(language);
        // The product id comes from PlatformConfig, so build() must have run first or the request
        // carries whatever pid was stored before.
        emailRegisterVO.setPid(PlatformConfig.getPID());
        AccountRequest.emailRegister(emailRegisterVO, netResultListener);
    }

    /**
     * email激活
     *
     * @param active_code       激活的唯一标识
     * @param netResultListener 网络请求回调
     */
    public static void activeEmail(String active_code, NetResultListener<String> netResultListener) {
        ActiveEmailVO activeEmailVO = new ActiveEmailVO();
        activeEmailVO.setActive_code(active_code);
        // The request object carries only the activation code taken from the email link; no
        // session or pid is attached here.
        AccountRequest.activieEmail(activeEmailVO, netResultListener);
    }

    /**
     * 手机号登陆
     *
     * @param phone_number      手机号
     * @param captcha           登录验证码
     * @param netResultListener 网络请求回调
     */
    public static void phoneLogin(String phone_number, String captcha, NetResultListener<CodeLoginResultVO> netResultListener) {
        // The captcha must come from getLoginCaptcha; the listener receives a CodeLoginResultVO on
        // success.
        AccountRequest.loginByCode(phone_number, captcha, netResultListener);
    }

    /**
     * 发送登录验证码
     *
     * @param context           获取验证码需要的上下文
     * @param phone_number      手机号
     * @param netResultListener 网络请求回调
     */
    public static void getLoginCaptcha(Context context, String phone_number, NetResultListener<String> netResultListener) {
        // The Context is handed to the Geetest step, which needs it before any SMS code is
        // requested.
        new GeetestRequest().getGeetest(context, getGeetestVO -> {
            getGeetestVO.setPhone_number(phone_number);
            AccountRequest.sendCode(getGeetestVO, netResultListener);
        });
    }

    /**
     * 账号登陆
     *
     * @param identity          用户名或手机号等信息
     * @param password          密码
     * @param netResultListener 网络请求回调
     */
    public static void accountLogin(String identity, String password, NetResultListener<AccountLoginResultVO> netResultListener) {
        // Passes false and a null AuthListener, so only the NetResultListener gets the result;
        // accoutLoginWithBindPhone uses the opposite pairing.
        AccountRequest.loginByPassword(false, null, identity, password, netResultListener);
    }

    /**
     * 新用户设置密码
     *
     * @param password          密码
     * @param netResultListener 网络请求回调
     */
    public static void setDefaultPassword(String password, NetResultListener<String> netResultListener) {
        // Only the password is sent; which account it applies to is left to AccountRequest and the
        // stored session.
        PasswordFirstVO passwordFirstVO = new PasswordFirstVO();
        passwordFirstVO.setPassword(password);
        AccountRequest.setPassword(passwordFirstVO, netResultListener);
    }

    /**
     * 登录noahedu
     *
     * @param noaheduLoginVO    登录请求类
     * @param netResultListener 网络请求回调
     */
    public static void noaheduLogin(NoaheduLoginVO noaheduLoginVO, NetResultListener<NoaheduLoginResultVO> netResultListener) {
        // Overwrites any pid the caller put on the passed object with the configured one, changing
        // the caller's instance in place.
        noaheduLoginVO.setPid(PlatformConfig.getPID());
        AccountRequest.noaheduLogin(noaheduLoginVO, netResultListener);
    }

    /**
     * 修改用户名发送验证码
     *
     * @param phone_number      手机号码
     * @param netResultListener 网络请求回调
     */
    public static void getChangeUserNameCaptcha(String phone_number, NetResultListener<String> netResultListener) {
        // Uses the same PasswordCaptchaVO shape as the password and bind-phone captcha calls; only
        // the endpoint in AccountRequest differs.
        PasswordCaptchaVO passwordCaptchaVO = new PasswordCaptchaVO();
        passwordCaptchaVO.setPhone_number(phone_number);
        AccountRequest.updateUsernameCaptcha(passwordCaptchaVO, netResultListener);
    }

    /**
     * 修改用户名
     *
     * @param phone_number      手机号码
     * @param password          密码
     * @param captcha           验证码
     * @param netResultListener 网络请求回调
     */
    public static void changeUserName(String phone_number, String password, String captcha, NetResultListener<String> netResultListener) {
        // The captcha here should come from getChangeUserNameCaptcha for the same phone number.
        PasswordVO passwordVO = new PasswordVO();
        passwordVO.setPhone_number(phone_number);
        passwordVO.setPassword(password);
        passwordVO.setCaptcha(captcha);
        AccountRequest.updateUsername(passwordVO, netResultListener);
    }

    /**
     * 修改密码发送验证码
     *
     * @param phone_number      手机号码
     * @param netResultListener 网络请求回调
     */
    public static void getChangePasswordCaptcha(String phone_number, NetResultListener<String> netResultListener) {
        // Pairs with changePassword; resetPassword and updatePassword take a token in place of a
        // captcha.
        PasswordCaptchaVO passwordCaptchaVO = new PasswordCaptchaVO();
        passwordCaptchaVO.setPhone_number(phone_number);
        AccountRequest.updatePasswordCaptcha(passwordCaptchaVO, netResultListener);
    }

    /**
     * 修改密码(@deprecated)
     *
     * @param phone_number      手机号码
     * @param password          密码
     * @param captcha           验证码
     * @param netResultListener 网络请求回调
     */
    @Deprecated
    public static void changePassword(String phone_number, String password, String captcha, NetResultListener<String> netResultListener) {
        // Sends phone, password and captcha together in one PasswordVO.
        PasswordVO passwordVO = new PasswordVO();
        passwordVO.setPhone_number(phone_number);
        passwordVO.setPassword(password);
        passwordVO.setCaptcha(captcha);
        AccountRequest.updatePassword(passwordVO, netResultListener);
    }

    /**
     * 修改账号信息
     *
     * @param updateInformationVO 网络请求实体类
     * @param netResultListener 网络请求回调
     */
    public static void changeAccountInfo(UpdateInformationVO updateInformationVO, NetResultListener<String> netResultListener) {
        // The caller builds the whole UpdateInformationVO; nothing is added or checked here.
        AccountRequest.updateInformation(updateInformationVO, netResultListener);
    }

    /**
     * 微信登陆
     *
     * @param context           上下文
     * @param netResultListener 网络请求回调
     */
    public static void loginByWeChat(Context context, NetResultListener<WechatLoginResultVO> netResultListener) {
        // Passes request code 110, where bindWechat passes 111; wxRequest uses this code to tell
        // the two flows apart.
        WechatManager.getInstance().wxRequest(false, null, context, 110, netResultListener);
    }

    /**
     * QQ登陆
     *
     * @param activity          用于qq拉取授权页面
     * @param netResultListener 网络请求回调
     */
    public static void loginByQQ(Activity activity, NetResultListener<QQLoginResultVO> netResultListener) {
        // Passes request code 100, where bindQQ passes 101; the QQ result only arrives if the host
        // Activity forwards onActivityResult.
        QQManager.getInstance().login(false, null, activity, 100, netResultListener);
    }

    /**
     * 微信绑定
     *
     * @param context           上下文
     * @param netResultListener 网络请求回调
     */
    public static void bindWechat(Context context, NetResultListener<String> netResultListener) {
        // Same call as loginByWeChat except for request code 111, and the listener receives a
        // String in place of a login result.
        WechatManager.getInstance().wxRequest(false, null, context, 111, netResultListener);
    }

    /**
     * 微信解绑
     *
     * @param netResultListener 网络请求回调
     */
    public static void unBindWeChat(NetResultListener<String> netResultListener) {
        // No argument identifies the account, so the request relies on the session state
        // AccountRequest holds.
        AccountRequest.unbindWechat(netResultListener);
    }

    /**
     * QQ绑定
     *
     * @param activity          用于qq拉取授权页面
     * @param netResultListener 网络请求回调
     */
    public static void bindQQ(Activity activity, NetResultListener<String> netResultListener) {
        // Like loginByQQ, this completes only after onActivityResult is forwarded with the
        // matching request code.
        QQManager.getInstance().login(false, null, activity, 101, netResultListener);
    }

    /**
     * QQ解绑
     *
     * @param netResultListener 网络请求回调
     */
    public static void unBindQQ(NetResultListener<String> netResultListener) {
        // Needs no arguments beyond the listener, like unBindWeChat.
        AccountRequest.unbindQQ(netResultListener);
    }

    /**
     * 检查当前的微信和QQ绑定状态
     *
     * @param netResultListener 网络请求回调
     */
    public static void checkBindStatus(NetResultListener<List<BindStatusVO>> netResultListener) {
        // Returns a list of BindStatusVO, one per bound or unbound platform as the server reports
        // it.
        AccountRequest.bindStatus(netResultListener);
    }

    /**
     * 发送手机绑定验证码
     *
     * @param phone_number      手机号码
     * @param netResultListener 网络请求回调
     */
    public static void getBindPhoneCaptcha(String phone_number, NetResultListener<String> netResultListener) {
        // The captcha sent here is the one bindPhone expects.
        PasswordCaptchaVO passwordCaptchaVO = new PasswordCaptchaVO();
        passwordCaptchaVO.setPhone_number(phone_number);
        AccountRequest.bindPhoneCode(passwordCaptchaVO, netResultListener);
    }

    /**
     * 绑定手机号
     *
     * @param phoneNumber       手机号
     * @param captcha           登录验证码
     * @param password          密码
     * @param netResultListener 网络请求回调
     */
    public static void bindPhone(String phoneNumber, String captcha, String password, NetResultListener<String> netResultListener) {
        // TextUtils.isEmpty is true for both null and "", so either value picks the captcha-only
        // request.
        if (TextUtils.isEmpty(password)) {
            BindPhoneVO bindPhoneVO = new BindPhoneVO();
            bindPhoneVO.setPhone_number(phoneNumber);
            bindPhoneVO.setCaptcha(captcha);
            AccountRequest.bindPhone(bindPhoneVO, netResultListener);
        } else {
            // With a password given, the password is sent along with the captcha to a separate
            // endpoint.
            PasswordVO passwordVO = new PasswordVO();
            passwordVO.setPhone_number(phoneNumber);
            passwordVO.setCaptcha(captcha);
            passwordVO.setPassword(password);
            AccountRequest.bindPhonePassword(passwordVO, netResultListener);
        }
    }

    /**
     * 修改手机号绑定发送验证码
     *
     * @param phone_number      手机号码
     * @param netResultListener 网络请求回调
     */
    public static void getChangePhoneNumberCaptcha(String phone_number, NetResultListener<String> netResultListener) {
        // Sends a captcha to the given number ahead of changePhoneNumber.
        PasswordCaptchaVO passwordCaptchaVO = new PasswordCaptchaVO();
        passwordCaptchaVO.setPhone_number(phone_number);
        AccountRequest.updateBindPhoneCode(passwordCaptchaVO, netResultListener);
    }

    /**
     * 修改绑定手机号
     *
     * @param old_phone_number  旧手机号
     * @param new_phone_number  新手机号
     * @param captcha           验证码
     * @param netResultListener 网络请求回调
     */
    public static void changePhoneNumber(String old_phone_number, String new_phone_number, String captcha, NetResultListener<String> netResultListener) {
        // Both the old and new numbers go in one request, with a single captcha.
        UpdateBindPhoneVO updateBindPhoneVO = new UpdateBindPhoneVO();
        updateBindPhoneVO.setOld_phone_number(old_phone_number);
        updateBindPhoneVO.setNew_phone_number(new_phone_number);
        updateBindPhoneVO.setCaptcha(captcha);
        AccountRequest.updateBindPhone(updateBindPhoneVO, netResultListener);
    }

    /**
     * 发送重置密码验证码
     *
     * @param context           获取验证码需要的上下文
     * @param phone_number      手机号码
     * @param netResultListener 网络请求回调
     */
    public static void getResetPasswordCaptcha(Context context, String phone_number, NetResultListener<String> netResultListener) {
        // Same Geetest-then-request order as the login captcha, but it ends in
        // resetPasswordCaptcha.
        new GeetestRequest().getGeetest(context, getGeetestVO -> {
            getGeetestVO.setPhone_number(phone_number);
            AccountRequest.resetPasswordCaptcha(getGeetestVO, netResultListener);
        });
    }

    /**
     * 重置密码
     *
     * @param phone_number      手机号码
     * @param password          密码
     * @param captcha           验证码
     * @param netResultListener 网络请求回调
     * @deprecated
     */
    @Deprecated
    public static void resetPassword(String phone_number, String password, String captcha, NetResultListener<String> netResultListener) {
        // Captcha-based reset; the two-argument overload further down uses a token instead.
        PasswordVO passwordVO = new PasswordVO();
        passwordVO.setPhone_number(phone_number);
        passwordVO.setPassword(password);
        passwordVO.setCaptcha(captcha);
        AccountRequest.resetPassword(passwordVO, netResultListener);
    }

    /**
     * 用户基础信息获取
     *
     * @param netResultListener 网络请求回调
     */
    public static void getBasicAuthUserInfo(NetResultListener<AuthResultVO> netResultListener) {
        // Returns the basic auth view of the user, while getDetailUserInfo returns the full
        // UserInfoVO.
        AccountRequest.getAuthInfo(netResultListener);
    }

    /**
     * 用户详细信息获取
     *
     * @param netResultListener 网络请求回调
     */
    public static void getDetailUserInfo(NetResultListener<UserInfoVO> netResultListener) {
        // Fetches from the server; the getCachedUserInfo overloads read the local copy instead.
        AccountRequest.getInformation(netResultListener);
    }

    /**
     * 缓存中用户信息获取
     */
    public static UserInfoVO getCachedUserInfo() {
        // Renewal is started before the cache is read, and this overload returns the stored value
        // without checking token expiry.
        tokenRenewal();
        return PlatformConfig.getUserInfo();
    }

    /**
     * 缓存中用户信息获取
     */
    public static void getCachedUserInfo(UserInfoListener userInfoListener) {
        // Unlike the no-argument overload, this one also checks the token, and it reports through
        // the listener in place of a return value.
        tokenRenewal();
        UserInfoVO userInfoVO = PlatformConfig.getUserInfo();
        // The seconds value is used only in the log line below.
        long time = System.currentTimeMillis() / 1000;
        // No cached user yields error "800001" before the token is looked at.
        if (userInfoVO == null) {
            userInfoListener.onError("800001");
            return;
        }
        // An expired token yields "800002"; isTokenPassed has already cleared PlatformConfig by
        // this point, so later reads find no user.
        if (isTokenPassed()) {
            LogUtils.d("currentTime:" + time + "-userinfo:" + userInfoVO.toString());
            userInfoListener.onError("800002");
            return;
        }
        userInfoListener.onSuccess(userInfoVO);
    }

    /**
     * 更改student密码
     *
     * @param teacherUpdatePasswordVO 请求类
     * @param netResultListener 网络请求回调
     */
    public static void changeStudentPassword(TeacherUpdatePasswordVO teacherUpdatePasswordVO, NetResultListener<String> netResultListener) {
        // The caller fills the whole request object; it is passed on unchanged.
        AccountRequest.teacherUpdatePassword(teacherUpdatePasswordVO,netResultListener);
    }

    /**
     * 退出登录
     */
    public static void logout() {
        // Clears everything in PlatformConfig, including the stored environment and pid, not just
        // the token.
        PlatformConfig.clear();
    }

    /**
     * 获取登录token
     */
    public static String getAccountToken() {
        // Stays null unless there is a cached user, the token is still valid, and the stored token
        // value is not empty.
        String token = null;
        // Short-circuit order matters: with no cached user, isTokenPassed is never called, so
        // nothing is cleared.
        if (PlatformConfig.getUserInfo() != null && !isTokenPassed()) {
            if (!TextUtils.isEmpty(PlatformConfig.getTokenValue())) {
                token = PlatformConfig.getTokenValue();
            }
        }
        return token;
    }

    /**
     * Returns true when the token has expired, and then clears all PlatformConfig state as a side
     * effect. A non-zero stored token time takes priority; otherwise the expiry in the stored
     * TokenRenewalVO decides. Example: token time 1000, current time 900 gives false, and token
     * info is rewritten with expired_at 1000; current time 1000 is not less than 1000, so state is
     * cleared and true is returned.
     */
    private static boolean isTokenPassed() {
        if (PlatformConfig.getTokenTime() != 0) {
            // Rewrites the token info so its expired_at matches the token time, which keeps the
            // TokenRenewalVO branch in step with it.
            if (TimeUtil.getCurrentTime() < PlatformConfig.getTokenTime()) {
                TokenRenewalVO tokenRenewalVO = new TokenRenewalVO();
                tokenRenewalVO.setExpired_at(PlatformConfig.getTokenTime());
                PlatformConfig.setTokenInfo(tokenRenewalVO);
                return false;
            }
        } else {
            // Reached only when the token time is 0, so the renewal record is the only expiry
            // source left.
            TokenRenewalVO tokenRenewalVO = PlatformConfig.getTokenInfo();
            if (tokenRenewalVO == null) {
                // With neither a token time nor a renewal record, the login is treated as expired
                // and the state is wiped.
                PlatformConfig.clear();
                return true;
            } else if (TimeUtil.getCurrentTime() < tokenRenewalVO.getExpired_at()) {
                return false;
            }
        }
        // Reached when either stored expiry is at or before the current time.
        PlatformConfig.clear();
        return true;
    }

    /**
     * 微信APPKEY设置
     *
     * @param wechatAppId     APPID
     * @param wechatAppSecret APP密钥
     */
    public static void setWeChatAppKey(String wechatAppId, String wechatAppSecret) {
        // Stores the WeChat keys in PlatformConfig, where WechatManager reads them later; set them
        // before loginByWeChat or bindWechat.
        PlatformConfig.setWechatAppKey(wechatAppId, wechatAppSecret);
    }

    /**
     * qqAppID设置
     *
     * @param qqAppID qqAppID
     */
    public static void setQQAppKey(@NonNull String qqAppID) {
        // Stores the QQ id in PlatformConfig ahead of loginByQQ or bindQQ.
        PlatformConfig.setQqAppId(qqAppID);
    }

    /**
     * 验证码校验
     *
     * @param phone_number      手机号码
     * @param captcha           验证码
     * @param type              验证码类型
     * @param netResultListener 网络请求回调
     */
    public static void checkPhoneCaptcha(String phone_number, String captcha, int type, NetResultListener<String> netResultListener) {
        // The type value is passed through unchanged; AccountRequest and the server decide what it
        // selects.
        CheckCaptchaVO checkCaptchaVO = new CheckCaptchaVO();
        checkCaptchaVO.setPhone_number(phone_number);
        checkCaptchaVO.setCaptcha(captcha);
        checkCaptchaVO.setType(type);
        AccountRequest.checkCatcha(checkCaptchaVO, netResultListener);
    }

    /**
     * 重置密码
     *
     * @param new_password      新密码
     * @param token             凭证
     * @param netResultListener 网络请求回调
     */
    public static void resetPassword(String new_password,String token, NetResultListener<String> netResultListener) {
        // Token-based reset, separate from the deprecated captcha overload of the same name.
        AccountRequest.resetPassword(new_password,token,netResultListener);
    }

    /**
     * 更改密码
     *
     * @param new_password      新密码
     * @param token             凭证
     * @param netResultListener 网络请求回调
     */
    public static void updatePassword(String new_password,String token, NetResultListener<String> netResultListener) {
        // The same argument shape as resetPassword, but it goes to AccountRequest.updatePassword.
        AccountRequest.updatePassword(new_password,token,netResultListener);
    }

    /**
     * QQ回调处理
     *
     * @param requestCode 登录或绑定
     * @param resultCode  结果码
     * @param data        回调数据
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the host Activity's onActivityResult, or QQ login and bind never
        // deliver their results.
        QQManager.getInstance().setIUiListener(requestCode, resultCode, data);
    }

    /**
     * 登录检测
     *
     * @return 登录结果
     */
    public static boolean isLogin() {
        // Calls getAccountToken, so checking login can itself clear an expired session.
        String token = MelbeRixAccount.getAccountToken();
        return token != null;
    }

    /**
     * 回收QQ回调引用 与微信回调引用
     */
    public static void onDestroy() {
        // Releases the callbacks held by both singletons, so calls still in progress no longer
        // reach their listeners.
        QQManager.getInstance().clear();
        WechatManager.getInstance().clear();
    }

    /**
     * 账号登陆
     *
     * @param identity     用户名或手机号等信息
     * @param password     密码
     * @param authListener 回调接口
     */
    public static void accoutLoginWithBindPhone(String identity, String password, AuthListener authListener) {
        // Passes true and the AuthListener, leaving the NetResultListener null, the reverse of
        // accountLogin.
        AccountRequest.loginByPassword(true, authListener, identity, password, null);
    }

    /**
     * 第三方登录
     *
     * @param type         登录类型
     * @param activity     上下文
     * @param authListener 回调接口
     */
    public static void thirdLoginWithBindPhone(int type, Activity activity, AuthListener authListener) {
        // The type picks which third-party login AccountRequest runs; the values it accepts are
        // defined there.
        AccountRequest.thirdLoginAuth(type, activity, authListener);
    }

    /**
     * 获取cookie
     */
    public static List<String> getCookies() {
        // Reads the cookies held by the shared HttpControl client.
        List<Cookie> cookies = HttpControl.getInstance().getCookies();
        List<String> cookieValues = new ArrayList<>();
        // Each Cookie becomes its toString form, which OkHttp renders much like a Set-Cookie
        // header value; with no cookies the list comes back empty.
        for (Cookie cookie : cookies) {
            cookieValues.add(cookie.toString());
        }
        return cookieValues;
    }

    /**
     * 手机号登陆
     *
     * @param phone_number 手机号
     * @param captcha      登录验证码
     * @param authListener 回调接口
     */
    public static void codeLoginWithBindPhone(String phone_number, String captcha, AuthListener authListener) {
        // Code-login counterpart of accoutLoginWithBindPhone; the result goes to the AuthListener.
        AccountRequest.loginByCodeWithBindPhone(phone_number, captcha, authListener);
    }

    /**
     * 更新token
     */
    private static void tokenRenewal() {
        // With no stored renewal record there is nothing to renew, and no request is sent.
        TokenRenewalVO tokenRenewalVO = PlatformConfig.getTokenInfo();
        if (tokenRenewalVO == null) {
            return;
        }
        // TimeUtil.inTime compares the current time with the access expiry and the refresh expiry,
        // and a renewal request goes out only when it returns true.
        if (TimeUtil.inTime(tokenRenewalVO.getExpired_at(), tokenRenewalVO.getRefresh_expire())) {
            AccountRequest.tokenRenewal();
        }
    }

    /**
     * Collects the SDK settings and applies them to PlatformConfig only when build() runs.
     */
    public final static class Builder {
        /**
         * Defaults to 0 if setEnv is never called, and that value is still compared and stored by
         * build().
         */
        private int mEnv;
        private boolean mIsDebug;
        private String mPid;
        private Context mContext;

        /**
         * 必填参数设置
         *
         * @param env   环境
         * @return Builder
         */
        public Builder setEnv(int env) {
            mEnv = env;
            return this;
        }

        /**
         * 必填参数设置
         *
         * @param isDebug   是否调试模式
         * @return Builder
         */
        public Builder setDebug(boolean isDebug) {
            mIsDebug = isDebug;
            return this;
        }

        /**
         * 必填参数设置
         *
         * @param context 上下文
         * @param pid      产品ID
         * @return Builder
         */
        public Builder init(@NonNull Context context, @NonNull String pid) {
            // Until this is called, mContext and mPid stay null, and build() passes them on
            // unchanged.
            this.mContext = context;
            this.mPid = pid;
            return this;
        }

        /**
         * 使用参数初始化SDK
         */
        public void build() {
            // Runs first because the calls after it read and write the stored configuration.
            PlatformConfig.init(mContext);
            // Reads the environment saved by an earlier build(), if there was one.
            int env = PlatformConfig.getEnvironment();
            // A changed environment wipes the cached session before the new one is saved. Example:
            // stored environment 1, new value 2, so the state is cleared, then 2 is stored.
            if (mEnv != env) {
                PlatformConfig.clear();
            }
            // Saved after the clear, so the new settings survive it.
            PlatformConfig.setEnvironment(mEnv);
            PlatformConfig.setIsShowLog(mIsDebug);
            PlatformConfig.setPid(mPid);
            // Logs the chosen environment, the debug flag and the device header from
            // DeviceInformationUtil.
            LogUtils.d("env:" + mEnv + "-isDebug:" + mIsDebug + "-header:" + DeviceInformationUtil.getHeader());

        }
    }
}
