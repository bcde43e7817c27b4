package com.melberix.box.utils;

import android.text.TextUtils;

/**
 * Regular Expression Validator
 */

public class Validator {

    /**
     * Validate the Chinese Mainland mobile number
     */
    public static boolean isMobile(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            // Eleven digits: a 1, then 3, 4, 5, 7 or 8, then nine more digits.
            return mobiles.matches("[1][34578]\\d{9}");
        }
    }

    /**
     * nickName regex
     *
     * @param nickName nickName
     * @return true or false
     */
    public static boolean isNickName(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            return false;
        } else {
            // 1 to 20 characters, each a CJK ideograph, an underscore, an ASCII letter or a digit.
            return nickName.matches("^[\\u4e00-\\u9fa5_a-zA-Z0-9]{1,20}$");
        }
    }

    //最多10个汉字或20个英文字母
    public static boolean isRealName(String realName) {
        if (TextUtils.isEmpty(realName)) {
            return false;
        } else {
            // Either all Chinese or all ASCII letters, never mixed.
            return realName.matches("([\\u4e00-\\u9fa5]{1,10})|([a-zA-Z]{1,20})");
        }
    }

    /**
     * description regex
     *
     * @param desc user description
     * @return true or false
     */
    public static boolean isDescriptionValid(String desc) {
        if (TextUtils.isEmpty(desc)) {
            return false;
        } else {
            // '.' does not match line breaks, so multi-line text fails. Empty input returns false
            // before the regex runs.
            return desc.matches("^.{0,200}$");
        }
    }

    /**
     * password regex
     *
     * @param pwd password
     * @return true of false
     */
    public static boolean isPassword(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return false;
        } else {
            // 6 to 20 ASCII letters and digits, with at least one of each.
            return pwd.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}$");
        }
    }

    /**
     * captcha regex
     *
     * @param captcha captcha
     * @return true of false
     */
    public static boolean isCaptcha(String captcha) {
        if (TextUtils.isEmpty(captcha)) {
            return false;
        } else {
            // Digits only, any length.
            return captcha.matches("[0-9]+");
        }
    }
}
