/*
 * Binds grid rows: the section title and one cell per book in the row's items, built fresh on each
 * bind. Tapping a cell starts Wiki_ContenActivity through open, which WikiAltItemDelegate also
 * uses.
 */
package com.melberix.box.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melberix.box.R;
import com.melberix.box.module.wiki.Wiki_ContenActivity;
import com.melberix.box.pojo.WikiItemData;
import com.melberix.box.pojo.WikiRvItemData;
import com.melberix.box.utils.UriUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 栏目行 (grid): the section's title over its books side by side; a book opens its detail.
 */
public class WikiItemDelegate implements ItemViewDelegate<WikiRvItemData> {
    /**
     * Passed unchanged into the detail page's "type" extra.
     */
    private int type;

    public WikiItemDelegate(int type) {
        this.type = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.wiki_grid_item;
    }

    @Override
    public boolean isForViewType(WikiRvItemData item, int position) {
        return item.isGrid();
    }

    @Override
    public void convert(ViewHolder holder, WikiRvItemData data, int position) {
        holder.setText(R.id.tv_wiki_title, data.getTitle());
        LinearLayout cells = holder.getView(R.id.ll_wiki_items);
        // A recycled holder still carries the previous row's cells, so they are removed before new
        // ones are added.
        cells.removeAllViews();
        // A row with no item list shows only its title.
        if (data.getItems() == null) {
            return;
        }
        for (final WikiItemData item : data.getItems()) {
            // Inflated without attaching so the cell gets the container's layout params; addView
            // below adds it.
            View cell = LayoutInflater.from(cells.getContext()).inflate(R.layout.wiki_grid_cell, cells, false);
            ((TextView) cell.findViewById(R.id.tv_wiki_name)).setText(item.getTitle());
            // A book without a cover leaves the freshly inflated cover view untouched.
            if (!TextUtils.isEmpty(item.getCover_pic())) {
                ((SimpleDraweeView) cell.findViewById(R.id.sv_wiki_cover)).setImageURI(UriUtil.parseUrl(item.getCover_pic()));
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(v.getContext(), item, type);
                }
            });
            cells.addView(cell);
        }
    }

    /** 打开详情, as Wiki_Scroll did: id, type and the collected flag. */
    static void open(Context context, WikiItemData item, int type) {
        // The detail page receives the book id, the type and the item's collected flag under "id",
        // "type" and "isCollect".
        Intent intent = new Intent(context, Wiki_ContenActivity.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("type", type);
        intent.putExtra("isCollect", item.getCollected());
        context.startActivity(intent);
    }
}
