/*
 * Shows the update dialogs on the current top activity and routes the user's choice: install the
 * downloaded APK, start the download, or ask first when on mobile data. One XDialog, one
 * ReusableDialog and the kind currently shown live in static fields, so install and update dialogs
 * replace each other, and dismissDialogs resets all three. For forced updates, declining any of
 * them exits the app.
 */
package com.melberix.box.module.update.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melberix.android.common.arms.lifecycle.AppManager;
import com.melberix.box.R;
import com.melberix.box.module.update.UpdatedActivity;
import com.melberix.box.module.update.download.UpdateDownloader;
import com.melberix.box.module.update.events.DialogEvent;
import com.melberix.box.pojo.UpdateInfo;
import com.melberix.box.utils.ApkInstaller;
import com.melberix.box.utils.CommonUtils;
import com.melberix.box.utils.DateFormatter;
import com.melberix.box.utils.NetworkUtil;
import com.melberix.box.utils.ResourceUtil;
import com.melberix.box.view.dialog.ReusableDialog;
import com.melberix.box.view.dialog.XDialog;
import com.growingio.android.sdk.agent.VdsAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UpdateDialogs {

    private static ReusableDialog reusableDialog;
    private static XDialog dialog;
    /**
     * Tells which XDialog is showing so a repeated call of the same kind reuses it instead of
     * rebuilding.
     */
    private static DialogType dialogType = DialogType.normal;

    private enum DialogType {
        install,
        update,
        prompt,
        normal
    }

    public static void showInstallDialog(AppManager am, final UpdateInfo info) {
        // Without a top activity there is nowhere to attach a dialog, so the call does nothing.
        if (am == null || am.getTopActivity() == null) {
            return;
        }
        // A different kind, or none, is dismissed and a new non-cancellable dialog built; title
        // and button texts are only set here.
        if (dialog == null || dialogType != DialogType.install) {
            dismissDialogs();
            dialogType = DialogType.install;
            dialog = new XDialog(am.getTopActivity());
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitleText("更新提示");
            dialog.setOkText("安装");
        }

        // Listener and content are replaced on every call, so a reused dialog reflects the latest
        // info.
        dialog.setListener(new XDialog.UpdateListener() {
            @Override
            public void onOk() {
                dismissDialogs();
                // Built the same way as the downloader's target file: download directory plus the
                // offered file name.
                String path = FileUtils.getDownloadDir() + File.separator + info.version.filename;
                ApkInstaller.install(am.getTopActivity(), path);
                // For a forced update the app exits right after handing the APK to the installer.
                if (info.force_update) {
                    am.AppExit();
                }
            }

            @Override
            public void onCancel() {
                dismissDialogs();
                if (info.force_update) {
                    am.AppExit();
                }
            }
        });

        dialog.setContent(info.version.description.trim());
        // updated_at is scaled from seconds to milliseconds in long arithmetic, e.g. 60 becomes
        // 60000.
        dialog.setUpdateTime("更新时间：" + DateFormatter.formatDateMillis(info.version.updated_at * 1000L));
        dialog.setUpdateSize("更新大小：" + CommonUtils.formatFileSize(info.version.filesize));
        dialog.setUpdateVersion("更新版本：" + info.version.version_name);
        // Forced updates label the cancel button as exit, matching the AppExit in onCancel.
        dialog.setCancelText(info.force_update ? "退出" : "取消");
        // Goes through VdsAgent when the object is a Dialog, otherwise shows it directly.
        if (dialog instanceof Dialog) {
            VdsAgent.showDialog((Dialog) dialog);
        } else {
            dialog.show();
        }
    }

    public static void showUpdateDialog(AppManager am, final UpdateInfo info) {
        if (am == null || am.getTopActivity() == null) {
            return;
        }
        if (dialog == null || dialogType != DialogType.update) {
            dismissDialogs();
            dialogType = DialogType.update;
            dialog = new XDialog(am.getTopActivity());
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitleText("更新提示");
            dialog.setOkText("立即更新");
        }
        dialog.setListener(new XDialog.UpdateListener() {
            @Override
            public void onOk() {
                UpdateDialogs.dismissDialogs();
                // On mobile data the download waits for confirmation through a PROMPT event
                // instead of starting.
                if (NetworkUtil.isMobileConnected(am.getTopActivity())) {
                    EventBus.getDefault().post(new DialogEvent(DialogEvent.ActionType.PROMPT, info));
                } else {
                    // A forced update also opens UpdatedActivity before the download starts;
                    // optional ones only start the download.
                    if (info.force_update) {
                        Intent intent = new Intent(am.getTopActivity(), UpdatedActivity.class);
                        Activity topActivity = am.getTopActivity();
                        if (topActivity instanceof Context) {
                            VdsAgent.startActivity((Context) topActivity, intent);
                        } else {
                            topActivity.startActivity(intent);
                        }
                    }
                    // Runs for both forced and optional updates once the connection is not mobile.
                    UpdateDownloader.getInstance().startDownload(info);
                }
            }

            @Override
            public void onCancel() {
                dismissDialogs();
                if (info.force_update) {
                    am.AppExit();
                }
            }
        });

        dialog.setContent(info.version.description.trim());
        dialog.setUpdateTime("更新时间：" + DateFormatter.formatDateMillis(info.version.updated_at * 1000L));
        dialog.setUpdateSize("更新大小：" + CommonUtils.formatFileSize(info.version.filesize));
        dialog.setUpdateVersion("更新版本：" + info.version.version_name);
        dialog.setCancelText(info.force_update ? "退出" : "取消");
        if (dialog instanceof Dialog) {
            VdsAgent.showDialog((Dialog) dialog);
        } else {
            dialog.show();
        }
    }

    public static void showPromptDialog(AppManager am, final UpdateInfo info) {
        if (am == null || am.getTopActivity() == null) {
            return;
        }
        // Always builds a fresh ReusableDialog, unlike the XDialog, which may be reused.
        dialogType = DialogType.prompt;
        reusableDialog = new ReusableDialog.Builder(am.getTopActivity())
            .inflateLayout(R.layout.reusable_dialog)
            .setCancelText(info.force_update ? "退出" : "取消")
            .setListener(new ReusableDialog.ButtonListener() {
                @Override
                public void onOkClick(View v) {
                    // Same as the update dialog's non-mobile path: forced updates open
                    // UpdatedActivity, then the download starts.
                    UpdateDialogs.dismissDialogs();
                    if (info.force_update) {
                        Intent intent = new Intent(am.getTopActivity(), UpdatedActivity.class);
                        Activity topActivity = am.getTopActivity();
                        if (topActivity instanceof Context) {
                            VdsAgent.startActivity((Context) topActivity, intent);
                        } else {
                            topActivity.startActivity(intent);
                        }
                    }
                    UpdateDownloader.getInstance().startDownload(info);
                }

                @Override
                public void onCancelClick(View v) {
                    UpdateDialogs.dismissDialogs();
                    if (info.force_update) {
                        am.AppExit();
                    }
                }
            })
            .build();

        // The body text combines two string resources on separate lines.
        TextView dialogContent = (TextView) reusableDialog.findViewCached(R.id.container);
        String tip = ResourceUtil.getStringResource(R.string.is_mobile) + "\n" + ResourceUtil.getStringResource(R.string.continue_update);
        dialogContent.setText(tip);
        if (reusableDialog instanceof Dialog) {
            VdsAgent.showDialog((Dialog) reusableDialog);
        } else {
            reusableDialog.show();
        }
    }

    /**
     * Nulls both fields so the next show call builds a new dialog, and resets the type to normal.
     */
    public static void dismissDialogs() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (reusableDialog != null) {
            reusableDialog.dismiss();
            reusableDialog = null;
        }
        dialogType = DialogType.normal;
    }
}
