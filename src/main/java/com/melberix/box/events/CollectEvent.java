/*
 * Carries a collect flag and the DiscoverData it applies to. Both are fixed at construction and
 * only readable through getters.
 */
package com.melberix.box.events;

import com.melberix.box.pojo.DiscoverData;

public class CollectEvent {
    private boolean collect;

    private DiscoverData discoverData;

    public CollectEvent(boolean collect, DiscoverData discoverData) {
        this.collect = collect;
        this.discoverData = discoverData;
    }

    public boolean isCollect() {
        return collect;
    }

    public DiscoverData getDiscoverData() {
        return discoverData;
    }
}
