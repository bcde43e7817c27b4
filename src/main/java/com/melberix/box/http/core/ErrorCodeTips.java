/*
 * Holds one lazily built lookup table from BizErrorCode values to Chinese user-facing messages and
 * answers lookups by code. getInstance returns the single instance held by a private enum; its
 * constructor fills the table once through initTips, and afterwards getTip only reads it.
 * ResponseDataSubscriber and ResponseSubscriberNew call getTip with the error_code parsed from a
 * failed response's body.
 */
package com.melberix.box.http.core;

import android.util.ArrayMap;

/**
 * 错误码对应的提示文案
 */
public class ErrorCodeTips {

    /**
     * Written only in initTips during construction; keys are code strings, so a lookup matches
     * only the exact value, e.g. "B_0" but not "b_0".
     */
    private ArrayMap<String, String> sMap;

    /**
     * The enum constant is created when Singleton is first initialized, so the table is built on
     * the first call, and JVM class initialization gives every caller the same instance.
     */
    public static ErrorCodeTips getInstance() {
        return Singleton.instance.get();
    }

    private ErrorCodeTips() {
        initTips();
    }

    private enum Singleton {
        instance;

        private ErrorCodeTips tip = new ErrorCodeTips();

        public ErrorCodeTips get() {
            return tip;
        }
    }

    /**
     * Returns an empty string instead of null for codes with no entry, so callers can concatenate
     * the result directly: getTip("B_0") gives "手机号码不对哦", while getTip("A_2") gives "" because
     * JSON_ERROR is never added.
     */
    public String getTip(String code) {
        String tip = sMap.get(code);
        if (tip == null) {
            tip = "";
        }
        return tip;
    }

    /**
     * put replaces any earlier value for the same key, so if a code is added twice the later line
     * wins; separate codes may share one text, as the three nickname codes do.
     */
    private void initTips() {

        sMap = new ArrayMap<>();

        sMap.put(BizErrorCode.LOGIN_PHONE_ERROR, "手机号码不对哦");
        sMap.put(BizErrorCode.LOGIN_SNED_CODEE_RROR, "验证码发送过于频繁");
        sMap.put(BizErrorCode.LOGIN_SMS_ERROR, "短时间内申请太多次验证码了，让我冷却一下吧~");
        sMap.put(BizErrorCode.LOGIN_FAIL_CODE_ERROR, "验证码发送失败了(＞﹏＜)");
        sMap.put(BizErrorCode.LOGIN_CODE_CHALLENGE, "验证码不正确");
        sMap.put(BizErrorCode.LOGIN_USER_EXIST, "已经注册过啦~");
        sMap.put(BizErrorCode.LOGIN_NON_TEACHER, "老师不存在");
        sMap.put(BizErrorCode.LOGIN_NON_ADMIN, "管理员不存在");
        sMap.put(BizErrorCode.LOGIN_NON_USER, "账号或者密码不对哟");
        sMap.put(BizErrorCode.LOGIN_CODE_ERROR, "密码过期或不正确");
        sMap.put(BizErrorCode.LOGIN_REQUIRE_PSW, "还没输入密码呢~");
        sMap.put(BizErrorCode.LOGIN_CAPTCHA_FAIL, "验证失败");
        sMap.put(BizErrorCode.LOGIN_EXIST_PHONE, "手机号码已经注册过啦");
        sMap.put(BizErrorCode.LOGIN_INVALID_USER, "无效用户");
        sMap.put(BizErrorCode.LOGIN_PHONE_ALREADY_BOUND, "手机号码已经注册过啦");

        sMap.put(BizErrorCode.LESSON_TICKETS, "课时券不足");
        sMap.put(BizErrorCode.LESSON_ATTEND, "出席课程不存在");
        sMap.put(BizErrorCode.LESSON_BUY_AMOUNT, "购买的课时券数量不正确");
        sMap.put(BizErrorCode.LESSON_BUY, "购买课时不合法");
        sMap.put(BizErrorCode.LESSON_SEATS, "没有足够的座位");
        sMap.put(BizErrorCode.LESSON_TIME, "没有相应的课时时间");

        sMap.put(BizErrorCode.AUTH_NON_TOKEN, "用户登录过期");
        sMap.put(BizErrorCode.AUTH_MAL_TOKEN, "用户登录过期");
        sMap.put(BizErrorCode.AUTH_TYPE_USER, "用户类型不正确");
        sMap.put(BizErrorCode.AUTH_PERM_USER, "用户权限不足");

        sMap.put(BizErrorCode.WIKI_EXIST, "百科不存在");
        sMap.put(BizErrorCode.WIKI_DELETE, "删除百科失败");
        sMap.put(BizErrorCode.WIKI_INDEX, "百科不存在");

        sMap.put(BizErrorCode.FANFIC_EXIT, "资源不存在");
        sMap.put(BizErrorCode.FANFIC_SECTION, "章节不存在");

        sMap.put(BizErrorCode.USER_EXIST, "用户不存在");
        sMap.put(BizErrorCode.USER_DATA_NOT_EXIST, "用户资料不存在");
        sMap.put(BizErrorCode.USER_PASSWORD_INCORRECT, "密码错误");
        sMap.put(BizErrorCode.USER_PASSWORD_NOT_MATCH, "密码错误");
        sMap.put(BizErrorCode.USER_NICKNAME_EXIST, "这个昵称已经被注册过啦，换一个吧~");

        sMap.put(BizErrorCode.WORK_NOT_EXIST, "作品已被删除");
        sMap.put(BizErrorCode.WORK_DELETE, "作品已被删除");
        sMap.put(BizErrorCode.WORK_INCORECT, "作品不存在");
        sMap.put(BizErrorCode.USER_NOT_FOUND, "用户未找到");

        sMap.put(BizErrorCode.CAPTCHA_INVALID, "验证码错误");
        sMap.put(BizErrorCode.SEND_CAPTCHAS_TOO_MANY, "短时间内申请太多次验证码了，让我冷却一下吧~");
        sMap.put(BizErrorCode.PHONE_NUMBER_INVALID, "手机号码不对哦");

        sMap.put(BizErrorCode.NON_CATAS_Error, "服务器遇未知错误");
        sMap.put(BizErrorCode.NON_CONF_ERROR, "密码不正确");
        sMap.put(BizErrorCode.IP_BAN, "IP被禁止访问");
        sMap.put(BizErrorCode.INVALID_USER_INPUT, "格式不正确");
        sMap.put(BizErrorCode.IP_NOT_WHITE, "IP不在白名单内");
        sMap.put(BizErrorCode.IP_BAN, "IP被禁止访问");

        sMap.put(BizErrorCode.USER_NOT_EXIST, "用户不存在");
        sMap.put(BizErrorCode.INCORRECT_PASSWORD, "密码错误");
        sMap.put(BizErrorCode.REPEAT_SET_PASSWORD, "设置密码失败，已有账号，去登录吧");
        sMap.put(BizErrorCode.REPEAT_SET_USERNAME, "不能重复设置用户名");
        sMap.put(BizErrorCode.USERNAME_EXIST, "这个昵称已经被注册过啦，换一个吧~");
        sMap.put(BizErrorCode.NEED_BIND_PHONE_EMAIL, "用户需要先绑定手机或邮箱");
        sMap.put(BizErrorCode.USER_HAS_BOND_PHONE, "用户已绑定手机");
        sMap.put(BizErrorCode.PHONE_HAS_BENN_BOUND, "手机已被绑定");
        sMap.put(BizErrorCode.PHONE_NUM_WRONG, "手机号格式错误");
        sMap.put(BizErrorCode.PHONE_NOT_REGISTER, "手机未注册");
        sMap.put(BizErrorCode.CANT_BIND_SAME_OLD_PHONE, "不能绑定旧的手机号");
        sMap.put(BizErrorCode.INVALID_PID, "PID无效");
        sMap.put(BizErrorCode.EMAIL_HAS_REGISTER, "邮箱已被注册");
        sMap.put(BizErrorCode.EMAIL_NOT_INVALID, "邮箱无效");
        sMap.put(BizErrorCode.INVALID_CAPTCHA, "验证码错误");
        sMap.put(BizErrorCode.NICKNAME_EXIST, "这个昵称已经被注册过啦，换一个吧~");
        sMap.put(BizErrorCode.QQ_INVALID, "QQ无效");

        sMap.put(BizErrorCode.GET_TOKEN_FAILED, "登录态过期");

        sMap.put(BizErrorCode.NOT_FOLLOW_MYSELF, "不能收藏自己哦");

        // Same text the subscribers set directly for an IOException, so a NET_ERROR_CODE lookup
        // and a network failure show the same message.
        sMap.put(BizErrorCode.NET_ERROR_CODE, "网络错误，请检查您的网络设置");

    }
}
