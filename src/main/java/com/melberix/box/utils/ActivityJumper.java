/*
 * Keeps one process-wide record of an activity to return to. startActivityAndRemember stores the
 * caller's class before opening another screen, and startTargetActivity later brings that stored
 * class back to the front. hasTargetActivity and clearTargetActivity let callers check for and
 * forget the record.
 */
package com.melberix.box.utils;

import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.agent.VdsAgent;

public class ActivityJumper {

    /**
     * Class of the context passed to the last startActivityAndRemember call; null at first and
     * after clearTargetActivity.
     */
    private Class targetClass;

    private ActivityJumper() {
    }

    public static ActivityJumper getInstance() {
        // The enum holder creates exactly one instance, so every caller shares the same remembered
        // target.
        return ActivityJumperHolder.instance.getJumper();
    }

    /**
     * 跳转至特定Activity
     */
    public void startTargetActivity(Context context) {
        Intent intent = new Intent(context, targetClass);
        //清除目标页面之上的页面并复用目标页面。
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Marks the relaunch so the target activity can tell it was resumed through this jumper.
        intent.putExtra("box_continue", true);
        VdsAgent.startActivity(context, intent);
    }

    /**
     * 跳转至特定Activity并记录位置
     */
    public void startActivityAndRemember(Context context, Class<?> mClass) {
        // Records the caller, not the destination, so the user can later be returned to the screen
        // they left from.
        targetClass = context.getClass();
        Intent intent = new Intent(context, mClass);
        VdsAgent.startActivity(context, intent);
    }


    public boolean hasTargetActivity() {
        return targetClass != null;
    }

    public void clearTargetActivity() {
        targetClass = null;
    }

    private enum ActivityJumperHolder {

        instance;
        private ActivityJumper skipUtil = new ActivityJumper();

        public ActivityJumper getJumper() {
            return skipUtil;
        }
    }

}
