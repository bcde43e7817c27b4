/*
 * Pairs an action kind with the update details it concerns; both are fixed at construction, since
 * there are no setters, and are read back through the getters.
 */
package com.melberix.box.module.update.events;

import com.melberix.box.pojo.UpdateInfo;

public class DialogEvent {
    private ActionType activityType;
    private UpdateInfo updateInfo;

    public DialogEvent(ActionType type, UpdateInfo info) {
        activityType = type;
        updateInfo = info;
    }

    public ActionType getActionType() {
        return activityType;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public enum ActionType {
        INSTALL, DOWNLOAD, PROMPT,
    }
}
