/*
 * Wiki list adapter whose rows are rendered by two delegates built with the same TYPE value; the
 * base class asks each delegate which items it handles and picks one per row.
 */
package com.melberix.box.adapter;

import android.content.Context;

import com.melberix.box.pojo.WikiRvItemData;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class WikiAdapter extends MultiItemTypeAdapter<WikiRvItemData> {

    public WikiAdapter(final Context context, final List<WikiRvItemData> datas, final int TYPE) {
        super(context, datas);
        addItemViewDelegate(new WikiItemDelegate(TYPE));
        addItemViewDelegate(new WikiAltItemDelegate(TYPE));
    }
}
