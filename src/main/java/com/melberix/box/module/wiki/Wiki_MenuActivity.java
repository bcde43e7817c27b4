/*
 * Lists the section titles handed over by the detail page and lets their order be flipped.
 * onCreate reads type, id and the two parallel lists, binds titles to the list view and passes
 * this activity to listener objects for row taps, the action button and closing. handleActionClick
 * reverses both lists together, so a row position still maps to its matching id.
 */
package com.melberix.box.module.wiki;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.R;
import com.melberix.box.module.base.CmBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 目录: the sections of a fanfic (contentType 0) or comic, handed over by the detail page as "ids"
 * and "titles". A row opens its reader; the action button flips the order.
 */
public class Wiki_MenuActivity extends CmBaseActivity<IPresenter> {
    /**
     * contentType, wikiId and contentIds are package-visible, beside the row listener that is
     * given this activity.
     */
    int contentType;
    String wikiId;
    List<String> contentIds;
    private List<String> titles;
    private ArrayAdapter<String> adapter;
    private TextView actionTv;

    @Override
    protected int contentViewId() {
        return R.layout.activity_wiki_menu;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentType = getIntent().getIntExtra("type", 0);
        wikiId = getIntent().getStringExtra("id");
        contentIds = getIntent().getStringArrayListExtra("ids");
        titles = getIntent().getStringArrayListExtra("titles");
        // Only the ids extra is checked; when it is missing, both lists start empty and the menu
        // shows no rows.
        if (contentIds == null) {
            contentIds = new ArrayList<>();
            titles = new ArrayList<>();
        }
        ListView list = (ListView) findViewById(R.id.lv_wiki_menu);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new WikiMenuItemClickListener(this));
        actionTv = (TextView) findViewById(R.id.tv_wiki_menu_action);
        actionTv.setOnClickListener(new WikiMenuActionClickListener(this));
        findViewById(R.id.iv_wiki_menu_close).setOnClickListener(new WikiMenuFinishClickListener(this));
    }

    /** 正序 / 倒序: the ids and titles turn round together. */
    void handleActionClick() {
        Collections.reverse(contentIds);
        Collections.reverse(titles);
        adapter.notifyDataSetChanged();
        // The label flips on its own current text rather than on a flag: "倒序" becomes "正序" and any
        // other text becomes "倒序". The initial layout text therefore decides which label comes
        // first.
        actionTv.setText("倒序".equals(actionTv.getText().toString()) ? "正序" : "倒序");
    }
}
