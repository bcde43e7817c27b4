/*
 * Runs a search over works with one text box. While the box is empty it shows up to ten saved
 * search texts from Realm, newest first. A search saves or re-stamps its text and loads page 1
 * from the work service, and pulling up loads the next page. `works`, `histories`, `query` and
 * `page` are shared by the listeners, `showHistory` and `loadPage`. `search` must set `query`
 * before calling `loadPage`, because each request captures `query` and drops its response once
 * `query` has changed.
 */
package com.melberix.box.module.discovery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.box.R;
import com.melberix.box.adapter.CworksAdapter;
import com.melberix.box.database.DatabaseManager;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.WorkService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseDataSubscriber;
import com.melberix.box.model.HistorySearch;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.pojo.DiscoverData;
import com.melberix.box.pojo.SearchResponseData;
import com.melberix.box.view.TipsView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.realm.Realm;

/**
 * 搜索作品：搜索历史（HistorySearch，type 为 HISTORY_TYPE）、分页搜索与加载更多、无结果提示。
 */
public class SearchActivity extends CmBaseActivity implements OnLoadMoreListener {
    /**
     * Only `HistorySearch` records with this type are read by `showHistory` or matched and created
     * by `saveHistory`; records of other types are left alone.
     */
    static final int HISTORY_TYPE = 1;
    /**
     * Limits how many entries are shown; stored records beyond this are never deleted, only left
     * out of the list.
     */
    private static final int HISTORY_MAX = 10;

    EditText ed_Search;
    ImageView backLL;
    ImageView deleteBtn;
    SwipeToLoadLayout swipeLayout;
    RecyclerView mRecycleViewHistoryWorks;
    RecyclerView mRecycleViewWorks;
    TipsView mTipsView;

    WorkService workService;

    /**
     * Backs `worksAdapter`, which was built on this same list, so it is changed in place and
     * followed by `notifyDataSetChanged`.
     */
    private final List<DiscoverData> works = new ArrayList<>();
    private final List<HistorySearch> histories = new ArrayList<>();
    private CworksAdapter worksAdapter;
    private CommonAdapter<HistorySearch> historyAdapter;
    /**
     * Text of the current search, or null after `clearSearchText`; `onLoadMore` needs it
     * non-empty, and `loadPage` compares it against each response's captured text.
     */
    private String query;
    /**
     * Last page that returned results. It starts at 1 and moves only when a page brings data, so
     * after an empty "nothing more" page the next pull asks for the same page again.
     */
    private int page = 1;

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        // The injection fills `workService`, which `loadPage` needs.
        createComponent(appComponent).inject(this);
    }

    @Override
    protected int contentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected int actionBarId() {
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        worksAdapter = new CworksAdapter(this, works);
        mRecycleViewWorks.setLayoutManager(new LinearLayoutManager(this));
        mRecycleViewWorks.setAdapter(worksAdapter);
        swipeLayout.setOnLoadMoreListener(this);

        // Each history row shows its text; a tap puts that text in the box, moves the cursor to
        // its end and searches it again, which also re-stamps its time.
        historyAdapter = new CommonAdapter<HistorySearch>(this, R.layout.item_search_history_works, histories) {
            @Override
            protected void convert(ViewHolder holder, final HistorySearch history, int position) {
                holder.setText(R.id.history_tv, history.getHistory());
                holder.setOnClickListener(R.id.history_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // `setText` fires the text watcher with non-empty text, so the delete
                        // button appears and history is not re-shown.
                        ed_Search.setText(history.getHistory());
                        ed_Search.setSelection(ed_Search.length());
                        search(history.getHistory());
                    }
                });
            }
        };
        mRecycleViewHistoryWorks.setLayoutManager(new LinearLayoutManager(this));
        mRecycleViewHistoryWorks.setAdapter(historyAdapter);

        ed_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // `IME_NULL` is the action id reported for an Enter key press, so both the
                // keyboard's search key and Enter start a search; returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    search(ed_Search.getText().toString());
                    return true;
                }
                return false;
            }
        });
        ed_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // `deleteBtn` is checked for null, so a layout without it still works.
                if (deleteBtn != null) {
                    deleteBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                }
                // Emptying the box by hand returns to the history list but keeps `query`, so stale
                // responses for it are still accepted.
                if (s.length() == 0) {
                    showHistory();
                }
            }
        });
        // History is shown first; when the intent carries a non-empty "query" extra, the box is
        // filled and searched at once, which hides the history again.
        showHistory();
        // 从作品分类进入时直接搜索该分类
        String asked = getIntent().getStringExtra("query");
        if (!TextUtils.isEmpty(asked)) {
            ed_Search.setText(asked);
            search(asked);
        }
    }

    /**
     * Rebuilds the history list from every stored record of `HISTORY_TYPE` and sorts it by time,
     * newest first. It trims the list to `HISTORY_MAX` and then switches the screen to history,
     * hiding the tips and the results. For example, 13 matching records show the 10 newest.
     */
    private void showHistory() {
        histories.clear();
        for (HistorySearch history : DatabaseManager.getRealm().where(HistorySearch.class).findAll()) {
            if (history.getType() == HISTORY_TYPE) {
                histories.add(history);
            }
        }
        Collections.sort(histories, new Comparator<HistorySearch>() {
            @Override
            public int compare(HistorySearch a, HistorySearch b) {
                // Comparing b to a gives descending order; `Long.compare` avoids the overflow a
                // subtraction of two longs cast to int could cause.
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        // The list is sorted newest first, so removing from the end drops the oldest entries.
        while (histories.size() > HISTORY_MAX) {
            histories.remove(histories.size() - 1);
        }
        historyAdapter.notifyDataSetChanged();
        mTipsView.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.GONE);
        mRecycleViewHistoryWorks.setVisibility(View.VISIBLE);
    }

    /**
     * Inside one Realm transaction, finds the record with this type and text, or creates one, then
     * stamps it with the current time. A repeated search therefore moves its entry to the top
     * instead of adding a duplicate. If duplicates already exist, the last match in the loop is
     * updated.
     */
    private void saveHistory(String text) {
        Realm realm = DatabaseManager.getRealm();
        realm.beginTransaction();
        HistorySearch found = null;
        for (HistorySearch history : realm.where(HistorySearch.class).findAll()) {
            if (history.getType() == HISTORY_TYPE && text.equals(history.getHistory())) {
                found = history;
            }
        }
        if (found == null) {
            found = realm.createObject(HistorySearch.class);
            found.setHistory(text);
            found.setType(HISTORY_TYPE);
        }
        // Both found and new records get the time, which is what `showHistory` sorts on.
        found.setTime(System.currentTimeMillis());
        realm.commitTransaction();
    }

    void search(String text) {
        // Null becomes empty and whitespace is trimmed, e.g. "  cat " searches "cat"; empty or
        // blank input returns with no history, query or view change.
        text = text == null ? "" : text.trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Set before `loadPage` so the text it captures equals `query` and its response is
        // accepted.
        query = text;
        saveHistory(text);
        // The results area is made visible later, by `loadPage`: the list if page 1 has data, the
        // tips view if it is empty.
        mRecycleViewHistoryWorks.setVisibility(View.GONE);
        loadPage(1);
    }

    private void loadPage(final int requested) {
        // Captures the query at request time; a response arriving after a new search or
        // `clearSearchText` no longer matches `query` and is dropped.
        final String asked = query;
        workService.searchWorks(requested, WorkService.PAGE_SIZE, asked)
                .compose(new IOTransformer<SearchResponseData>())
                .compose(this.<SearchResponseData>bindToLifecycle())
                .subscribe(new ResponseDataSubscriber<SearchResponseData>() {
                    @Override
                    public void onSuccess(ResponseBody<SearchResponseData> body) {
                        // Runs before the stale check, so the load-more indicator stops even for a
                        // dropped response.
                        swipeLayout.setLoadingMore(false);
                        if (!asked.equals(query)) {
                            return;
                        }
                        // A missing body data counts the same as an empty list.
                        List<DiscoverData> found = body.getData() == null ? null : body.getData().getData();
                        // Page 1 replaces the results and later pages append; clearing happens
                        // even when page 1 comes back empty, so old results never stay under the
                        // empty message.
                        if (requested == 1) {
                            works.clear();
                        }
                        // An empty first page shows the "no results" tips in place of the list. An
                        // empty later page only shows a "nothing more" toast and leaves `page`
                        // unchanged.
                        if (found == null || found.isEmpty()) {
                            if (requested == 1) {
                                worksAdapter.notifyDataSetChanged();
                                swipeLayout.setVisibility(View.GONE);
                                mTipsView.setVisibility(View.VISIBLE);
                                mTipsView.setMessage(getString(R.string.works_search_empty));
                            } else {
                                showMessage(getString(R.string.nothing_more), MessageType.TOAST_NORMAL);
                            }
                            return;
                        }
                        // Moves `page` only on data; e.g. after page 2 fills in, the next pull-up
                        // requests page 3.
                        page = requested;
                        works.addAll(found);
                        worksAdapter.notifyDataSetChanged();
                        mTipsView.setVisibility(View.GONE);
                        swipeLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(ResponseBody<SearchResponseData> body) {
                        // Stops the indicator, then leaves reporting to the base subscriber;
                        // `page` and `works` stay as they were, so pulling again retries the same
                        // page.
                        swipeLayout.setLoadingMore(false);
                        super.onFailure(body);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // With no search made yet, or after clearing, there is nothing to page through, so the
        // indicator is stopped and nothing is requested.
        if (TextUtils.isEmpty(query)) {
            swipeLayout.setLoadingMore(false);
            return;
        }
        loadPage(page + 1);
    }

    public void back() {
        finish();
    }

    /**
     * Empties the box, then drops `query`, so any response still in flight is ignored and
     * load-more stops. It also empties the result list and shows history again.
     */
    public void clearSearchText() {
        ed_Search.setText("");
        query = null;
        works.clear();
        worksAdapter.notifyDataSetChanged();
        showHistory();
    }
}
