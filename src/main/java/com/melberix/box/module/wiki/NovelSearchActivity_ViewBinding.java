/*
 * Butter Knife view binding for NovelSearchActivity. The constructor finds the three filter
 * spinners, the result list and the swipe-to-load layout in the given view and assigns them to the
 * activity's fields, and unbind sets those fields back to null. Each lookup throws if the id is
 * absent or the view has another type, and unbind works only once.
 */
package com.melberix.box.module.wiki;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.box.R;

public class NovelSearchActivity_ViewBinding implements Unbinder {
    private NovelSearchActivity target;
    
    @UiThread
    public NovelSearchActivity_ViewBinding(NovelSearchActivity target, View source) {
        // The target is kept so unbind can clear the same fields later.
        this.target = target;
        
        target.typeSp = Utils.findRequiredViewAsType(source, R.id.type_sp, "field 'typeSp'", AppCompatSpinner.class);
        target.statusSp = Utils.findRequiredViewAsType(source, R.id.status_sp, "field 'statusSp'", AppCompatSpinner.class);
        target.sortSp = Utils.findRequiredViewAsType(source, R.id.sort_sp, "field 'sortSp'", AppCompatSpinner.class);
        // The list must have the id swipe_target, which SwipeToLoadLayout looks up as its content
        // view.
        target.container = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'container'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        NovelSearchActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.typeSp = null;
        target.statusSp = null;
        target.sortSp = null;
        target.container = null;
        target.swipeToLoadLayout = null;
    }
}
