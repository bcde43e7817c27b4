package com.melberix.box.module.sms;

import io.realm.u;
import io.realm.w;

class IMActivity$8 implements w<u> {

    final IMActivity activity;

    IMActivity$8(IMActivity activity) {
        this.activity = activity;
    }

    /**
     * Each callback scrolls the list to its last item.
     */
    @Override
    public void a(u o) {
        activity.scrollToItem(activity.adapter.getItemCount() - 1);
    }
}
