/*
 * Wraps one Category value fixed at construction; the enum offers publish, unpublish and All.
 */
package com.melberix.box.events;

public class PublishEvent {
    private Category category;

    public PublishEvent(Category category) {
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    public enum Category {
        publish, unpublish, All
    }
}
