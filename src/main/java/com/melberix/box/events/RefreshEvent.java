/*
 * Carries no data; create returns a fresh instance on each call.
 */
package com.melberix.box.events;

public class RefreshEvent {
    public static RefreshEvent create() {
        return new RefreshEvent();
    }

}
