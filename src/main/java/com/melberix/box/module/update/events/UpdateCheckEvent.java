/*
 * Carries no data; the event's type alone is the signal.
 */
package com.melberix.box.module.update.events;

public class UpdateCheckEvent {
}
