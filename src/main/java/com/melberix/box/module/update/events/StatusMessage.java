/*
 * Pairs a non-null identifier with a message text; both fields are public and can be reassigned.
 */
package com.melberix.box.module.update.events;

import android.support.annotation.NonNull;

public class StatusMessage {
    public String identifier;
    public String message;

    public StatusMessage(@NonNull String id, String msg) {
        identifier = id;
        message = msg;
    }
}
