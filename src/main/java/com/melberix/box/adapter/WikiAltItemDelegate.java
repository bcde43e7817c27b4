/*
 * Binds rows marked vertical with one book's cover, title, author and introduction, and opens the
 * book's detail page when the row is tapped, passing along the type given at construction.
 */
package com.melberix.box.adapter;

import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melberix.box.R;
import com.melberix.box.pojo.WikiItemData;
import com.melberix.box.pojo.WikiRvItemData;
import com.melberix.box.utils.UriUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 竖排行 (vertical): one book per row with cover, name, author and introduction.
 */
public class WikiAltItemDelegate implements ItemViewDelegate<WikiRvItemData> {
    private int type;

    public WikiAltItemDelegate(int type) {
        this.type = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.wiki_novel_verticalcontent;
    }

    @Override
    public boolean isForViewType(WikiRvItemData item, int position) {
        // Takes only vertical rows; grid rows go to WikiItemDelegate.
        return item.isVertical();
    }

    @Override
    public void convert(ViewHolder holder, WikiRvItemData data, int position) {
        final WikiItemData item = data.getItem();
        holder.setText(R.id.tv_novel_name, item.getTitle());
        // A missing author nickname shows "佚名".
        holder.setText(R.id.tv_novel_author, TextUtils.isEmpty(item.getNickname()) ? "佚名" : item.getNickname());
        holder.setText(R.id.tv_novel_content, item.getIntroduction());
        // Without a cover, clearing the controller keeps a recycled row from showing the previous
        // book's cover.
        if (!TextUtils.isEmpty(item.getCover_pic())) {
            ((SimpleDraweeView) holder.getView(R.id.sv_Novel)).setImageURI(UriUtil.parseUrl(item.getCover_pic()));
        } else {
            ((SimpleDraweeView) holder.getView(R.id.sv_Novel)).setController(null);
        }
        // The tap goes through WikiItemDelegate.open, so both row styles send the same extras.
        holder.setOnClickListener(R.id.ll_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WikiItemDelegate.open(v.getContext(), item, type);
            }
        });
    }
}
