package com.melberix.box.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input rules that the login and profile screens check before they call the server. */
public class ValidatorTest {

    @Test
    public void mobileNumbersAreElevenDigitsWithAKnownPrefix() {
        assertTrue(Validator.isMobile("13812345678"));
        assertFalse(Validator.isMobile("12812345678"));
        assertFalse(Validator.isMobile("1381234567"));
        assertFalse(Validator.isMobile(""));
    }

    @Test
    public void realNamesAreAllChineseOrAllLatin() {
        assertTrue(Validator.isRealName("张三"));
        assertTrue(Validator.isRealName("Zhang"));
        assertFalse(Validator.isRealName("张San"));
    }
}
