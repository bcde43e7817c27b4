/*
 * Empty Retrofit service interface that ApiModule binds to the default backend.
 */
package com.melberix.box.http;

public interface AccountService {
}
