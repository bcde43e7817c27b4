/*
 * 排行榜 screen: lists fanfics from searchNovels sorted by views, with type 0 and status 0, LIMIT
 * items per page. onCreate and onRefresh load page 1 and replace the list, and onLoadMore asks for
 * page + 1. load() decides when page advances and stops the swipe layout's spinners. The constants
 * here are package-private and are also used by NovelSearchActivity.
 */
package com.melberix.box.module.wiki;

import android.content.Context;
import android.content.Intent;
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
 * 排行榜: every fanfic, the most read first, page by page.
 */
public class NovelsRanksActivity extends CmBaseActivity<IPresenter> implements OnRefreshListener, OnLoadMoreListener {
    /** sort_id of the search: by update time, by reads. */
    static final int SORT_UPDATE = 1;
    static final int SORT_VIEWS = 2;
    /**
     * Page size sent with every search, here and in NovelSearchActivity.
     */
    static final int LIMIT = 10;

    @Inject WikiService wikiService;

    RecyclerView container;
    SwipeToLoadLayout swipeToLoadLayout;

    private int type;
    /**
     * Last page that returned items. It starts at 1, so the first load-more asks for page 2.
     */
    private int page = 1;
    private List<NovelItemData> novels = new ArrayList<>();
    private NovelSearchAdapter adapter;

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, NovelsRanksActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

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
        setTitle("排行榜");
        // The intent's type, 0 when absent, only configures the list adapter.
        type = getIntent().getIntExtra("type", 0);
        adapter = new NovelSearchAdapter(this, novels, type);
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
        load(page + 1);
    }

    private void load(final int wanted) {
        // The same type 0 and status 0 that NovelSearchActivity sends for "all", combined with the
        // views sort.
        wikiService.searchNovels(SORT_VIEWS, 0, 0, wanted, LIMIT)
                .compose(new IOTransformer<>())
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseSubscriber<NovelSearchs>() {
                    @Override
                    public void onSuccess(ResponseBody<NovelSearchs> response) {
                        // Page 1 replaces the list, while later pages append to it.
                        if (wanted == 1) {
                            novels.clear();
                        }
                        // An empty page leaves page unchanged, so the next load-more asks for the
                        // same page number again.
                        if (!response.getData().getFanficList().isEmpty()) {
                            page = wanted;
                        }
                        novels.addAll(response.getData().getFanficList());
                        adapter.notifyDataSetChanged();
                        // Both spinners are stopped on success and on failure alike.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onFailure(ResponseBody<NovelSearchs> response) {
                        super.onFailure(response);
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                });
    }
}
