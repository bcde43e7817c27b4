/*
 * Defines the string error codes that arrive in server error bodies or are assigned on the client,
 * as constants grouped by letter prefix, plus numeric-looking codes for data problems and request
 * failures. ErrorCodeTips maps many of these values to user-facing text, and the response
 * subscribers assign NET_ERROR_CODE and OTHER_CODE themselves when a request fails without a
 * server code.
 */
package com.melberix.box.http.core;

/**
 * error code
 */
@SuppressWarnings("unused")
public interface BizErrorCode {

    /**
     * Interface fields are implicitly public static final compile-time constants, so their values
     * are copied into every class that uses them and changing one needs those classes rebuilt. The
     * values here are all distinct, which matters because ErrorCodeTips keys its map by value and
     * two equal codes would share one tip.
     */
    String HTTP_REQUIRE_FAILED = "C_0";

    String QQ_ERRORFAILED = "C_1";

    String WORK_NOT_EXIST = "W_0";
    String WORK_DELETE = "W_1";
    String WORK_INCORECT = "W_2";
    String USER_NOT_FOUND = "W_12";

    //授权验证错误码
    String AUTH_NON_TOKEN = "E_0";
    String AUTH_MAL_TOKEN = "E_1";
    String AUTH_TYPE_USER = "E_2";
    String AUTH_PERM_USER = "E_3";

    String USER_EXIST = "U_0";
    String USER_DATA_NOT_EXIST = "U_1";
    String USER_PASSWORD_INCORRECT = "U_2";
    String USER_PASSWORD_NOT_MATCH = "U_3";
    String USER_NICKNAME_EXIST = "U_4";

    String GET_TOKEN_FAILED = "IM_0";

    /**
     * Several codes, such as JSON_ERROR and HTTP_REQUIRE_FAILED, have no entry in ErrorCodeTips,
     * so getTip returns an empty string for them.
     */
    String NON_CATAS_Error = "A_0";
    String NON_CONF_ERROR = "A_1";
    String JSON_ERROR = "A_2";
    String IP_BAN = "A_3";
    String INVALID_USER_INPUT = "A_5";
    String IP_NOT_WHITE = "A_6";

    /**
     * Lookups in ErrorCodeTips are exact string matches, so each value must equal the error_code
     * text in the response body, case and prefix included.
     */
    String USER_NOT_EXIST = "AC_0";
    String INCORRECT_PASSWORD = "AC_1";
    String REPEAT_SET_PASSWORD = "AC_2";
    /**
     * 不能重复设置用户名
     */
    String REPEAT_SET_USERNAME = "AC_3";
    String NICKNAME_EXIST = "AC_22";

    String USERNAME_EXIST = "AC_4";
    String NEED_BIND_PHONE_EMAIL = "AC_5";

    String USER_HAS_BOND_PHONE = "AC_6";

    String PHONE_HAS_BENN_BOUND = "AC_7";
    String PHONE_NUM_WRONG = "AC_8";

    String PHONE_NOT_REGISTER = "AC_9";

    String CANT_BIND_SAME_OLD_PHONE = "AC_10";

    String INVALID_PID = "AC_12";

    String EMAIL_HAS_REGISTER = "AC_13";

    String EMAIL_NOT_INVALID = "AC_14";
    String INVALID_CAPTCHA = "AC_26";
    String QQ_INVALID = "AC_23";

    String CAPTCHA_INVALID = "CM_1";

    String SEND_CAPTCHAS_TOO_MANY = "CM_2";

    String PHONE_NUMBER_INVALID = "CM_3";

    String WIKI_EXIST = "G_0";
    String WIKI_DELETE = "G_1";
    String WIKI_INDEX = "G_2";

    String LESSON_TICKETS = "D_0";
    String LESSON_ATTEND = "D_1";
    String LESSON_BUY_AMOUNT = "D_2";
    String LESSON_BUY = "D_3";
    String LESSON_SEATS = "D_4";
    String LESSON_TIME = "D_5";

    String FANFIC_EXIT = "H_0";
    String FANFIC_SECTION = "H_1";

    /**
     * 验证码不正确
     */
    String LOGIN_CODE_CHALLENGE = "B_4";
    String LOGIN_USER_EXIST = "B_5";

    String LOGIN_NON_TEACHER = "B_6";
    String LOGIN_NON_ADMIN = "B_7";
    String LOGIN_NON_USER = "B_8";

    String LOGIN_PHONE_ERROR = "B_0";
    String LOGIN_SNED_CODEE_RROR = "B_1";
    String LOGIN_SMS_ERROR = "B_2";
    String LOGIN_FAIL_CODE_ERROR = "B_3";
    String LOGIN_CODE_ERROR = "B_9";
    String LOGIN_REQUIRE_PSW = "B_10";
    String LOGIN_CAPTCHA_FAIL = "B_11";
    String LOGIN_EDU_TOKEN = "B_12";
    String LOGIN_EDU_SESSION = "B_13";
    String LOGIN_EDU_USER = "B_14";
    String LOGIN_EDU_TICKET = "B_15";
    String LOGIN_EXIST_PHONE = "B_16";
    String LOGIN_PHONE_ALREADY_BOUND = "B_17";
    String LOGIN_INVALID_USER = "B_18";

    String WX_AUTH = "WX_1";
    String WX_LOGIN = "WX_2";

    String QQ_AUTH = "QQ_1";
    String QQ_LOGIN = "QQ_2";

    String NOT_FOLLOW_MYSELF = "CMU_2"; //不能收藏自己的作品

    //服务器返回数据异常码
    String EMPTY_DATA = "7001";
    String WRONG_DATA_FORM = "2001";
    String NO_LOGIN = "2002";
    String SUCCESS_CODE = "200";

    //服务器网络请求失败等自定义添加的error code
    String NET_ERROR_CODE = "600";
    String OTHER_CODE = "800";
}
