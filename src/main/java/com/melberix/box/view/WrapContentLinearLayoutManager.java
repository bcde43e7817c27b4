/*
 * A LinearLayoutManager that only forwards its constructor and changes no layout behaviour.
 */
package com.melberix.box.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager of the work lists (BaseWorkFragment).
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    /**
     * reverseLayout true lays the items out from the end.
     */
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
