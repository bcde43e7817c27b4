/*
 * Pages through fanfic search results for the keyword passed in the intent. onCreate binds the
 * adapter to the novels list and loads page 1. Pull-to-refresh reloads page 1, and load-more asks
 * for page + 1. On success, load replaces or appends results, moves page forward only when the
 * response was non-empty, and stops both spinners.
 */
package com.melberix.box.module.wiki;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.R;
import com.melberix.box.adapter.NovelSearchAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.WikiService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseSubscriber;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.pojo.NovelItemData;
import com.melberix.box.pojo.NovelSearchs;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 搜索结果: the fanfics whose title or introduction holds "keyword", page by page.
 */
public class Wiki_SearchResultActivity extends CmBaseActivity<IPresenter> implements OnRefreshListener, OnLoadMoreListener {
    @Inject WikiService wikiService;

    private String keyword;
    /**
     * The last page that returned results; it starts at 1.
     */
    private int page = 1;
    private List<NovelItemData> novels = new ArrayList<>();
    private NovelSearchAdapter adapter;
    private SwipeToLoadLayout swipeToLoadLayout;

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    protected int contentViewId() {
        return R.layout.activity_wiki_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword = getIntent().getStringExtra("keyword");
        // String concatenation turns a missing keyword into "搜索：null".
        setTitle("搜索：" + keyword);
        RecyclerView container = (RecyclerView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        adapter = new NovelSearchAdapter(this, novels, 0);
        container.setLayoutManager(new LinearLayoutManager(this));
        container.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        load(1);
    }

    @Override
    public void onRefresh() {
        load(1);
    }

    @Override
    public void onLoadMore() {
        // page advances only on a non-empty response, so repeated pulls at the end keep asking for
        // the same next page.
        load(page + 1);
    }

    private void load(final int wanted) {
        wikiService.searchFanfics(keyword, wanted)
                .compose(new IOTransformer<>())
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseSubscriber<NovelSearchs>() {
                    @Override
                    public void onSuccess(ResponseBody<NovelSearchs> response) {
                        // Page 1 replaces the list, which covers both the first load and a
                        // refresh; any other page appends.
                        if (wanted == 1) {
                            novels.clear();
                        }
                        // Example: with page=2, load-more asks for 3. If page 3 comes back empty,
                        // page stays 2 and nothing is added; the next pull asks for 3 again.
                        if (!response.getData().getFanficList().isEmpty()) {
                            page = wanted;
                        }
                        novels.addAll(response.getData().getFanficList());
                        adapter.notifyDataSetChanged();
                        // Both spinners are stopped whichever gesture started this load.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                });
    }
}
