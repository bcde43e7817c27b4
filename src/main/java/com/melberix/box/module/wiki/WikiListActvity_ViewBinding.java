/*
 * Butter Knife view binding that sets WikiListActvity's rv field from the view with the id
 * wiki_list_rv. It clears that field on unbind and throws if unbind is called twice.
 */
package com.melberix.box.module.wiki;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melberix.box.R;

public class WikiListActvity_ViewBinding implements Unbinder {
    private WikiListActvity target;
    
    @UiThread
    public WikiListActvity_ViewBinding(WikiListActvity target, View source) {
        this.target = target;
        
        // findRequiredViewAsType throws if wiki_list_rv is absent or is not a RecyclerView.
        target.rv = Utils.findRequiredViewAsType(source, R.id.wiki_list_rv, "field 'rv'", RecyclerView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        WikiListActvity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.rv = null;
    }
}
