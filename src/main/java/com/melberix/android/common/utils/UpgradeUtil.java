/*
 * Declares UpgradeUtil as an empty public class with no members.
 */
package com.melberix.android.common.utils;

public class UpgradeUtil {
}
