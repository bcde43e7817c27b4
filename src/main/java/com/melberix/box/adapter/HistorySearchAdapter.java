/*
 * Lists the search texts stored in Realm for one type, newest first. load reads every
 * HistorySearch row, keeps those of this adapter's type, sorts them by time and copies their texts
 * into histories, which backs the list. addHistory and clearHistory change rows inside a Realm
 * transaction and then call load, so the list is redrawn after each change.
 */
package com.melberix.box.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.model.HistorySearch;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * 搜索历史: the HistorySearch rows of one type, newest first, one per text.
 */
public class HistorySearchAdapter extends BaseAdapter {
    private Context context;
    private Realm realm;
    private int type;
    private List<String> histories = new ArrayList<>();

    public HistorySearchAdapter(Context context, Realm realm, int type) {
        this.context = context;
        this.realm = realm;
        this.type = type;
    }

    /** Reads the rows of this type again. */
    public void load() {
        List<HistorySearch> rows = new ArrayList<>();
        for (HistorySearch row : realm.where(HistorySearch.class).findAll()) {
            if (row.getType() == type) {
                rows.add(row);
            }
        }
        // Descending time: rows at times 100, 300 and 200 come out as 300, 200, 100.
        java.util.Collections.sort(rows, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        histories.clear();
        for (HistorySearch row : rows) {
            histories.add(row.getHistory());
        }
        notifyDataSetChanged();
    }

    /** Stores a search text as the newest entry (an equal one only gets the new time). */
    public void addHistory(String text) {
        // text must not be null, since equals is called on it below.
        realm.beginTransaction();
        HistorySearch found = null;
        for (HistorySearch row : realm.where(HistorySearch.class).findAll()) {
            // If several rows match, the last one found gets the new time.
            if (row.getType() == type && text.equals(row.getHistory())) {
                found = row;
            }
        }
        if (found == null) {
            found = realm.createObject(HistorySearch.class);
            found.setHistory(text);
            found.setType(type);
        }
        // A repeated search only moves to the top; no second row is added.
        found.setTime(System.currentTimeMillis());
        realm.commitTransaction();
        load();
    }

    public void clearHistory() {
        realm.beginTransaction();
        RealmResults<HistorySearch> rows = realm.where(HistorySearch.class).findAll();
        // Walking from the end means a delete never shifts the indexes still to be visited.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).getType() == type) {
                rows.deleteFromRealm(i);
            }
        }
        realm.commitTransaction();
        load();
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public String getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is reused as is, so the item layout's root must be a TextView.
        TextView view = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.community_history_item, parent, false);
        view.setText(histories.get(position));
        return view;
    }
}
