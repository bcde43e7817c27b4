/*
 * Reads the first stored user record and passes its id, name, gender and age to crash reporting
 * and analytics, then sleeps and either requests missing permissions or opens the main screen and
 * finishes the welcome activity. It reads the activity's permissionHelper and permissions and sets
 * its permissionRequested flag.
 */
package com.melberix.box.module.welcome;

import android.content.Intent;
import android.text.TextUtils;

import com.melberix.box.database.DatabaseManager;
import com.melberix.box.model.UserBaseRecord;
import com.growingio.android.sdk.collection.GrowingIO;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.RealmResults;
import io.realm.Realm;

/**
 * Description  设置统计和崩溃上报的用户信息，随后继续启动流程
 */
class UserInfoTask implements Runnable {

    final FirstActivity activity;

    UserInfoTask(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            try {
                Realm realm = DatabaseManager.getRealm();
                RealmResults<UserBaseRecord> result = realm.where(UserBaseRecord.class).findAll();
                GrowingIO io = GrowingIO.getInstance();
                // With no stored user, crash reports get the id "0" and all four analytics fields
                // are set to empty strings.
                if (null == result || result.isEmpty()) {
                    CrashReport.setUserId(activity.getApplicationContext(), "0");
                    io.setCS1("user_id", "");
                    io.setCS2("user_name", "");
                    io.setCS3("user_gender", "");
                    io.setCS4("user_age", "");
                } else {
                    // Only the first record in the results is used.
                    UserBaseRecord ub = result.get(0);
                    String uid = ub.getId();
                    CrashReport.setUserId(activity.getApplicationContext(), uid);
                    io.setCS1("user_id", uid);
                    // An empty real name is reported as the placeholder 空 rather than left blank.
                    io.setCS2("user_name", TextUtils.isEmpty(ub.getReal_name()) ? "空" : ub.getReal_name());
                    String sex = ub.getSex();
                    // Codes m and f, in either case, become 男 and 女; an empty value becomes 空 and
                    // any other value is sent unchanged.
                    if (TextUtils.isEmpty(sex)) {
                        sex = "空";
                    } else if ("m".equalsIgnoreCase(sex)) {
                        sex = "男";
                    } else if ("f".equalsIgnoreCase(sex)) {
                        sex = "女";
                    }
                    io.setCS3("user_gender", sex);
                    String age = ub.getAge();
                    if (TextUtils.isEmpty(age)) {
                        age = "空";
                    }
                    io.setCS4("user_age", age);
                }
            } catch (Exception e) {
                // Any failure reading the record or setting the user data is printed, and startup
                // still continues.
                e.printStackTrace();
            }
            Thread.sleep(500);
            // If permissions are missing, they are requested and the task ends here; otherwise it
            // waits another 1500 ms, about two seconds in all, then starts MainActivity and
            // finishes this activity.
            if (activity.permissionHelper.lacksPermissions(activity.permissions)) {
                activity.permissionHelper.requestPermissions();
                activity.permissionRequested = true;
            } else {
                Thread.sleep(1500);
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (InterruptedException e) {
        }
    }
}
