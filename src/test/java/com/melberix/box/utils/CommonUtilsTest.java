package com.melberix.box.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Counts on the works and profile screens.
 */
public class CommonUtilsTest {

    // rounded down to one decimal of 万, from the exact value
    @Test
    public void countsFromTenThousandShowInWan() {
        assertEquals("1.3万", CommonUtils.formatCount(13000));
        assertEquals("1.2万", CommonUtils.formatCount(12999));
    }
}
