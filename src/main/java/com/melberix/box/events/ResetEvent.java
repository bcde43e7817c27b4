/*
 * Carries no data; create returns a fresh instance on each call.
 */
package com.melberix.box.events;

public class ResetEvent {
    public static ResetEvent create() {
        return new ResetEvent();
    }
}
