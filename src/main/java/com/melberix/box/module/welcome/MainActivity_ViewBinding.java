/*
 * Binds MainActivity's pager and bottom radio group from a source view when constructed and clears
 * them on unbind. The held activity reference is what detects a repeated unbind.
 */
package com.melberix.box.module.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity activity;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.activity = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field description appears in that error.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'",
                ViewPager.class);
        target.bottomRg = Utils.findRequiredViewAsType(source, R.id.bottom_rg, "field 'bottomRg'",
                RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference before clearing the views makes any later unbind throw, instead of
        // silently repeating the work.
        activity = null;
        target.vp = null;
        target.bottomRg = null;
    }
}
