/*
 * 我的收藏 screen: onCreate fetches the collected fanfics (type 0) or comics (any other type) once. It
 * wraps the whole response in a single vertical WikiData section. WikiRvItemData.from then turns
 * that section into the rows that fill items. There is no refresh or paging, so the list changes
 * only when the activity is created again.
 */
package com.melberix.box.module.wiki;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.R;
import com.melberix.box.adapter.WikiAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.WikiService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseSubscriber;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.pojo.WikiData;
import com.melberix.box.pojo.WikiItemData;
import com.melberix.box.pojo.WikiRvItemData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的收藏: the collected fanfics (type 0) or comics (type 1), one per row.
 */
public class WikiListActvity extends CmBaseActivity<IPresenter> {
    @Inject WikiService wikiService;

    RecyclerView rv;
    private List<WikiRvItemData> items = new ArrayList<>();

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    protected int contentViewId() {
        return R.layout.activity_wiki_collection;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which selects fanfics.
        int type = getIntent().getIntExtra("type", 0);
        setTitle("我的收藏");
        // The adapter holds items itself, so filling that list and notifying is enough to show the
        // response.
        final RecyclerView.Adapter adapter = new WikiAdapter(this, items, type);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        (type == 0 ? wikiService.getCollectNovels() : wikiService.getCollectComics())
                .compose(new IOTransformer<>())
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseSubscriber<List<WikiItemData>>() {
                    @Override
                    public void onSuccess(ResponseBody<List<WikiItemData>> response) {
                        WikiData collected = new WikiData();
                        // VERTICAL layout is what puts the collected entries in rows, one per
                        // line, rather than in the other layouts that WikiData offers.
                        collected.setType(WikiData.VERTICAL);
                        collected.setItems(response.getData());
                        items.clear();
                        // from takes a list of sections, so the single section is wrapped in a
                        // one-element list.
                        items.addAll(WikiRvItemData.from(Collections.singletonList(collected)));
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
