package com.melberix.common.login.http;

import cn.melberix.android.account.rx.ErrorCodeTips;

/**
 * The text shown for a server error code: the account SDK's tips.
 */
public class ErrorMessageProvider {

    private static final ErrorMessageProvider INSTANCE = new ErrorMessageProvider();

    public static ErrorMessageProvider getInstance() {
        return INSTANCE;
    }

    public String getMessage(String code) {
        return ErrorCodeTips.getInstance().getTip(code);
    }
}
