package com.melberix.box.event;

/**
 * A comic (type 1) or fanfic (type 0) was collected or uncollected on its detail page.
 */
public class WikiCollectEvent {
    private int type;
    private String id;
    private boolean collected;

    public WikiCollectEvent(int type, String id, boolean collected) {
        this.type = type;
        this.id = id;
        this.collected = collected;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public boolean isCollected() {
        return collected;
    }
}
