/*
 * 全部分类 screen. Three spinners choose a type id, a status and a sort order, and any real change
 * reloads page 1 through onRefresh. The first page in onCreate is read through cacheSearchNovels.
 * Refresh and load-more then call searchNovels with the same filters. The type spinner starts with
 * a single "all" entry, and the novelTypes request fills it in later. All loads go through load(),
 * which keeps novels, page and the swipe layout's spinners in step.
 */
package com.melberix.box.module.wiki;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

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
import com.melberix.box.pojo.NovelTypes;
import com.melberix.box.pojo.TypeItemData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 全部分类: fanfics filtered by type (0 = all), status (0 all, 1 连载中, 2 已完结) and sorted by
 * update time or reads; the first page may come from the cache.
 */
public class NovelSearchActivity extends CmBaseActivity<IPresenter> implements OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemSelectedListener {
    @Inject WikiService wikiService;

    AppCompatSpinner typeSp;
    AppCompatSpinner statusSp;
    AppCompatSpinner sortSp;
    RecyclerView container;
    SwipeToLoadLayout swipeToLoadLayout;

    private int type;
    private int page = 1;
    /**
     * The filters start as type 0, status 0 and SORT_UPDATE. These match what the spinners report
     * at their first positions, so the first selection callback does not reload.
     */
    private int typeId, status, sortId = NovelsRanksActivity.SORT_UPDATE;
    /**
     * typeIds and typeNames are parallel: the spinner shows typeNames, and the same position in
     * typeIds gives the id sent to the server. Index 0 is the "all" entry with id 0.
     */
    private List<Integer> typeIds = new ArrayList<>();
    private List<String> typeNames = new ArrayList<>();
    private ArrayAdapter<String> typeAdapter;
    private List<NovelItemData> novels = new ArrayList<>();
    private NovelSearchAdapter adapter;

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, NovelSearchActivity.class);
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
        return R.layout.activity_novel_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent's type, 0 when absent, is passed only to the list adapter and does not take
        // part in the search.
        type = getIntent().getIntExtra("type", 0);
        typeIds.add(0);
        typeNames.add("全部类型");
        typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, typeNames);
        typeSp.setAdapter(typeAdapter);
        statusSp.setAdapter(ArrayAdapter.createFromResource(this, R.array.wiki_novel_status, android.R.layout.simple_spinner_dropdown_item));
        sortSp.setAdapter(ArrayAdapter.createFromResource(this, R.array.wiki_novel_sort, android.R.layout.simple_spinner_dropdown_item));
        typeSp.setOnItemSelectedListener(this);
        statusSp.setOnItemSelectedListener(this);
        sortSp.setOnItemSelectedListener(this);
        adapter = new NovelSearchAdapter(this, novels, type);
        container.setLayoutManager(new LinearLayoutManager(this));
        container.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        wikiService.novelTypes()
                .compose(new IOTransformer<>())
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseSubscriber<NovelTypes>() {
                    @Override
                    public void onSuccess(ResponseBody<NovelTypes> response) {
                        // Server types are appended after the "all" entry, so spinner positions
                        // keep matching typeIds.
                        for (TypeItemData item : response.getData().getFanficTypeList()) {
                            typeIds.add(item.getId());
                            typeNames.add(item.getName());
                        }
                        typeAdapter.notifyDataSetChanged();
                    }
                });
        // Unlike refresh and load-more, the first page here comes from the cached call.
        load(wikiService.cacheSearchNovels(sortId, typeId, status, 1, NovelsRanksActivity.LIMIT), 1);
    }

    /** A spinner changed: search again from page 1 when a filter really differs. */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads all three spinners, whichever one fired. Sort position 0 gives 1 (SORT_UPDATE) and
        // position 1 gives 2 (SORT_VIEWS). Status is the spinner position itself.
        int newType = typeIds.get(typeSp.getSelectedItemPosition());
        int newStatus = statusSp.getSelectedItemPosition();
        int newSort = sortSp.getSelectedItemPosition() + 1;
        // Android reports an initial selection when the spinners are laid out. With positions 0,
        // 0, 0 this gives type 0, status 0 and sort 1, which equal the current filters, so nothing
        // is reloaded twice.
        if (newType != typeId || newStatus != status || newSort != sortId) {
            typeId = newType;
            status = newStatus;
            sortId = newSort;
            onRefresh();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onRefresh() {
        load(wikiService.searchNovels(sortId, typeId, status, 1, NovelsRanksActivity.LIMIT), 1);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last page that returned items.
        load(wikiService.searchNovels(sortId, typeId, status, page + 1, NovelsRanksActivity.LIMIT), page + 1);
    }

    private void load(Observable<ResponseBody<NovelSearchs>> call, final int wanted) {
        call.compose(new IOTransformer<>())
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseSubscriber<NovelSearchs>() {
                    @Override
                    public void onSuccess(ResponseBody<NovelSearchs> response) {
                        // Page 1 replaces the list, while later pages append to it.
                        if (wanted == 1) {
                            novels.clear();
                        }
                        // page advances only when items come back. For example, if page is 3 and
                        // page 4 returns empty, page stays 3 and the next load-more asks for page
                        // 4 again.
                        if (!response.getData().getFanficList().isEmpty()) {
                            page = wanted;
                        }
                        novels.addAll(response.getData().getFanficList());
                        adapter.notifyDataSetChanged();
                        // Both spinners are stopped on success and on failure, whichever one
                        // started the load.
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
