/*
 * Binds the mBar progress bar and mText label of an UpdatedActivity to views found by id inside a
 * source view, and clears both fields again on unbind.
 */
package com.melberix.box.module.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class UpdatedActivity_ViewBinding implements Unbinder {
    private UpdatedActivity target;

    @UiThread
    public UpdatedActivity_ViewBinding(UpdatedActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.mBar = Utils.findRequiredViewAsType(source, R.id.mBar, "field 'mBar'", ProgressBar.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.mText, "field 'mText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatedActivity target = this.target;
        // Nulling target right after this check makes a second unbind throw instead of repeating
        // the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBar = null;
        target.mText = null;
    }
}
