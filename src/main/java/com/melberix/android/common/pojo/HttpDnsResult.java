/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.melberix.android.common.pojo;

public class HttpDnsResult{
}
