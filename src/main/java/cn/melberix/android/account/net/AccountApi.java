/*
 * Retrofit maps each method to an HTTP verb and a path relative to the base URL. Every method
 * returns a Flowable of retrofit2.Response, so callers read the status code and error body
 * themselves. Paths have no leading slash, so they resolve under the base URL's own path, which
 * PlatformConfig.getMelberixUrl always ends with a slash. Replies without a model are typed String
 * and leave their parsing to the caller.
 */
package cn.melberix.android.account.net;

import cn.melberix.android.account.bean.AccountLoginResultVO;
import cn.melberix.android.account.bean.ActiveEmailVO;
import cn.melberix.android.account.bean.AuthResultVO;
import cn.melberix.android.account.bean.BindPhoneVO;
import cn.melberix.android.account.bean.BindStatusVO;
import cn.melberix.android.account.bean.CheckCaptchaVO;
import cn.melberix.android.account.bean.CodeLoginResultVO;
import cn.melberix.android.account.bean.EmailRegisterVO;
import cn.melberix.android.account.bean.GeetestVO;
import cn.melberix.android.account.bean.LoginVO;
import cn.melberix.android.account.bean.NoaheduLoginResultVO;
import cn.melberix.android.account.bean.NoaheduLoginVO;
import cn.melberix.android.account.bean.PasswordCaptchaVO;
import cn.melberix.android.account.bean.PasswordFirstVO;
import cn.melberix.android.account.bean.PasswordTokenVO;
import cn.melberix.android.account.bean.PasswordVO;
import cn.melberix.android.account.bean.QQBindVO;
import cn.melberix.android.account.bean.QQLoginResultVO;
import cn.melberix.android.account.bean.QQLoginVO;
import cn.melberix.android.account.bean.TeacherUpdatePasswordVO;
import cn.melberix.android.account.bean.TokenRenewalVO;
import cn.melberix.android.account.bean.UpdateBindPhoneVO;
import cn.melberix.android.account.bean.UserInfoVO;
import cn.melberix.android.account.bean.WechatBindVO;
import cn.melberix.android.account.bean.WechatLoginResultVO;
import cn.melberix.android.account.bean.WechatLoginVO;

import com.melberix.common.login.bean.CodeLoginVO;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * 账号服务接口. The session is the cookie that every login sets; errors come as HttpErrorBody.
 */
public interface AccountApi {

    /* 验证码 */

    @POST("account/captcha/sms")
    Flowable<Response<String>> sendCode(@Body GeetestVO geetestVO);

    /**
     * Takes the same GeetestVO as sendCode, so a reset code also needs a Geetest result.
     */
    @POST("account/captcha/reset_password")
    Flowable<Response<String>> resetPasswordCaptcha(@Body GeetestVO geetestVO);

    /**
     * From here to updateBindPhoneCode the body is only a phone number, with no Geetest fields.
     */
    @POST("account/captcha/username")
    Flowable<Response<String>> updateUsernameCaptcha(@Body PasswordCaptchaVO passwordCaptchaVO);

    @POST("account/captcha/password")
    Flowable<Response<String>> updatePasswordCaptcha(@Body PasswordCaptchaVO passwordCaptchaVO);

    @POST("account/captcha/bind_phone")
    Flowable<Response<String>> bindPhoneCode(@Body PasswordCaptchaVO passwordCaptchaVO);

    @POST("account/captcha/change_phone")
    Flowable<Response<String>> updateBindPhoneCode(@Body PasswordCaptchaVO passwordCaptchaVO);

    /** 校验验证码, answers {"token"} for the token calls below. */
    @POST("account/captcha/check")
    Flowable<Response<String>> checkCatcha(@Body CheckCaptchaVO checkCaptchaVO);

    /* 注册与登录 */

    @POST("account/login/code")
    Flowable<Response<CodeLoginResultVO>> loginByCode(@Body CodeLoginVO codeLoginVO);

    /**
     * All five login calls answer a LoginUserInfoVO subclass and differ only in the body they
     * post.
     */
    @POST("account/login/password")
    Flowable<Response<AccountLoginResultVO>> loginByPassword(@Body LoginVO loginVO);

    @POST("account/login/noahedu")
    Flowable<Response<NoaheduLoginResultVO>> noaheduLogin(@Body NoaheduLoginVO noaheduLoginVO);

    @POST("account/login/wechat")
    Flowable<Response<WechatLoginResultVO>> loginByWechat(@Body WechatLoginVO wechatLoginVO);

    /**
     * QQManager builds the QQLoginVO from the QQ SDK's reply before this is called.
     */
    @POST("account/login/qq")
    Flowable<Response<QQLoginResultVO>> loginByQQ(@Body QQLoginVO qqLoginVO);

    @POST("account/register/email")
    Flowable<Response<String>> emailRegister(@Body EmailRegisterVO emailRegisterVO);

    @POST("account/register/email/active")
    Flowable<Response<String>> activieEmail(@Body ActiveEmailVO activeEmailVO);

    /**
     * Takes no body, so the renewal rests on the request's session alone; the reply carries
     * expired_at and refresh_expire.
     */
    @POST("account/token/renewal")
    Flowable<Response<TokenRenewalVO>> tokenRenewal();

    /* 密码与用户名 */

    @PUT("account/password/first")
    Flowable<Response<String>> setPassword(@Body PasswordFirstVO passwordFirstVO);

    /**
     * Two overloads share this name, and Java picks one by argument type: a PasswordVO goes to
     * account/password, a PasswordTokenVO to account/password/token.
     */
    @PUT("account/password")
    Flowable<Response<String>> updatePassword(@Body PasswordVO passwordVO);

    @PUT("account/password/token")
    Flowable<Response<String>> updatePassword(@Body PasswordTokenVO passwordTokenVO);

    /**
     * Overloaded in the same way: a PasswordVO goes to account/password/reset, a PasswordTokenVO
     * to account/password/reset_token.
     */
    @PUT("account/password/reset")
    Flowable<Response<String>> resetPassword(@Body PasswordVO passwordVO);

    @PUT("account/password/reset_token")
    Flowable<Response<String>> resetPassword(@Body PasswordTokenVO passwordTokenVO);

    @PUT("account/username")
    Flowable<Response<String>> updateUsername(@Body PasswordVO passwordVO);

    /**
     * The student is named by id in the body, not by the session's own account.
     */
    @PUT("account/student/password")
    Flowable<Response<String>> teacherUpdatePassword(@Body TeacherUpdatePasswordVO teacherUpdatePasswordVO);

    /* 用户信息 */

    @GET("account/auth")
    Flowable<Response<AuthResultVO>> getAuthInfo();

    /**
     * Answers the full profile, whereas getAuthInfo gives only the phone number and email.
     */
    @GET("account/information")
    Flowable<Response<UserInfoVO>> getInformation();

    /**
     * Takes a plain map instead of a typed object, so the body holds only the keys that were put
     * in it.
     */
    @PATCH("account/information")
    Flowable<Response<String>> updateInformation(@Body Map<String, Object> information);

    /* 绑定 */

    @GET("account/bind")
    Flowable<Response<List<BindStatusVO>>> bindStatus();

    @POST("account/bind/phone")
    Flowable<Response<String>> bindPhone(@Body BindPhoneVO bindPhoneVO);

    /**
     * Differs from bindPhone by taking a PasswordVO, so a password travels with the phone number
     * and code.
     */
    @POST("account/bind/phone_password")
    Flowable<Response<String>> bindPhonePassword(@Body PasswordVO passwordVO);

    /**
     * PUT on the same path as bindPhone's POST; only the verb tells a change of number from a
     * first bind.
     */
    @PUT("account/bind/phone")
    Flowable<Response<String>> updateBindPhone(@Body UpdateBindPhoneVO updateBindPhoneVO);

    @POST("account/bind/wechat")
    Flowable<Response<String>> bindWechat(@Body WechatBindVO wechatBindVO);

    /**
     * DELETE with no body: only the path names the platform to unbind, as unbindQQ does.
     */
    @DELETE("account/bind/wechat")
    Flowable<Response<String>> unbindWechat();

    @POST("account/bind/qq")
    Flowable<Response<String>> bindQQ(@Body QQBindVO qqBindVO);

    @DELETE("account/bind/qq")
    Flowable<Response<String>> unbindQQ();
}
