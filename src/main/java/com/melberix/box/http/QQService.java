/*
 * Empty Retrofit service interface that ApiModule builds on the QQ-named Retrofit.
 */
package com.melberix.box.http;

public interface QQService {
}
