/*
 * Shows a custom centred toast with an icon and a message. Only one toast is held, and each new
 * one cancels the previous one first, so rapid calls replace each other instead of queuing.
 */
package com.melberix.box.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melberix.box.R;
import com.growingio.android.sdk.agent.VdsAgent;

public class ToastUtil {

    /**
     * The most recently shown toast; null before the first show and after cancelToast.
     */
    private static Toast toast = null;

    public static void cancelToast() {

        if(toast != null){
            toast.cancel();
            toast = null;
        }

    }

    public static void showToast(Context context, String message, @DrawableRes int resId) {
        // Cancelling first keeps stacked toasts from lingering after the message changes.
        cancelToast();
        toast = new Toast(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.toast, null);
        ImageView imageToast = (ImageView) layout.findViewById(R.id.imageToast);
        TextView textView = (TextView) layout.findViewById(R.id.textToast);
        imageToast.setImageResource(resId);
        textView.setText(message);
        toast.setView(layout);
        // Centred, then shifted by the offset that DensityUtils.dp2px computes from -100, so the
        // toast sits above the screen's middle.
        toast.setGravity(Gravity.CENTER,0,DensityUtils.dp2px(context,-100.0F));
        toast.setDuration(Toast.LENGTH_SHORT);
        // Shown through VdsAgent rather than toast.show().
        VdsAgent.showToast(toast);
    }

    public static void showToastWithDefaultIcon(Context context, String message) {
        // Uses the correct_img drawable as the icon.
        showToast(context,message,R.drawable.correct_img);

    }
}
