/*
 * Sends the user to the LoginFirstV2 screen when a ResponseBody carries code "2002", launching it
 * from the activity AppManager reports as current; any other code does nothing.
 */
package com.melberix.box.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melberix.android.common.arms.lifecycle.AppManager;
import com.melberix.box.BaseApplication;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.module.login.LoginFirstV2;
import com.growingio.android.sdk.agent.VdsAgent;

public class ErrorHandler {
    public static void handleError(ResponseBody responseBody) {
        String code = responseBody.getCode();
        // The constant is on the left, so a null code falls through without error; responseBody
        // itself must not be null.
        if ("2002".equals(code)) { //未授权
            AppManager appManager = BaseApplication.getInstance().getAppComponent().getAppManager();

            Activity activity = appManager.getCurrentActivity();
            // With no current activity nothing is launched and the response is simply dropped.
            if (activity != null) {
                Intent intent = new Intent(activity, LoginFirstV2.class);
                if (!(activity instanceof Context)) {
                    activity.startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) activity, intent);
                }
            }
        }
    }
}
