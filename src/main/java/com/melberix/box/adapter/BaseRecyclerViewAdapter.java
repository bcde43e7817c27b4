/*
 * Base for RecyclerView adapters that keeps the item list and a click listener for subclasses; the
 * item count is the list size.
 */
package com.melberix.box.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类：持有数据列表和条目点击监听。
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> dataList;
    protected OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(List<T> dataList) {
        // A null list becomes an empty one, so getItemCount never sees null.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    protected View inflateView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Binds nothing; subclasses override this to fill their holders.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 替换数据，调用者负责刷新
     */
    public void setData(List<T> data) {
        // Keeps the caller's list itself, so later changes to that list show up here.
        dataList = data == null ? new ArrayList<T>() : data;
    }

    /**
     * 替换全部条目，调用者负责刷新
     */
    public void replaceItems(List<T> items) {
        // Copies the items, unlike setData, so the caller's list stays separate from the
        // adapter's.
        dataList = new ArrayList<>(items == null ? new ArrayList<T>() : items);
    }

    /**
     * 在末尾追加条目并刷新追加的部分
     */
    public void appendItems(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // With 3 items and 2 appended, start is 3 and rows 3 and 4 are announced as inserted.
        int start = dataList.size();
        dataList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
