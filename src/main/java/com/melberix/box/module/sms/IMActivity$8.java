/*
 * Realm change listener that scrolls the chat list to its last item after each change to the Realm
 * it observes.
 */
package com.melberix.box.module.sms;

import io.realm.Realm;
import io.realm.RealmChangeListener;

class IMActivity$8 implements RealmChangeListener<Realm> {

    final IMActivity activity;

    IMActivity$8(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(Realm o) {
        activity.scrollToItem(activity.adapter.getItemCount() - 1);
    }
}
