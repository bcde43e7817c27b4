/*
 * Shows a novel list in a RecyclerView under a header whose entries open the ranking and search
 * screens. onCreate starts the network load and onViewCreated builds the adapter. showNovels
 * copies wikiDataList into rvItemList through WikiRvItemData.from when either the response or the
 * view arrives, so whichever comes second fills the screen. A subscribed WikiCollectEvent handler
 * updates the collected flag on matching items and redraws. The event bus is registered during
 * injection and unregistered in onDestroy.
 */
package com.melberix.box.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melberix.box.R;
import com.melberix.box.adapter.WikiAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.event.WikiCollectEvent;
import com.melberix.box.http.WikiService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseSubscriber;
import com.melberix.box.module.base.CmBaseFragment;
import com.melberix.box.module.wiki.NovelSearchActivity;
import com.melberix.box.module.wiki.NovelsRanksActivity;
import com.melberix.box.pojo.WikiData;
import com.melberix.box.pojo.WikiItemData;
import com.melberix.box.pojo.WikiRvItemData;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NovelsFragment extends CmBaseFragment {


    @BindView(R.id.container_rv)
    RecyclerView container;

    @Inject
    WikiService wikiService;

    /**
     * Raw server data, kept so collect events can edit items and the rows can be rebuilt from it.
     */
    private List<WikiData> wikiDataList;
    /**
     * Flattened rows that the WikiAdapter reads; it is only cleared and refilled in place, so the
     * adapter keeps seeing the same list instance.
     */
    private List<WikiRvItemData> rvItemList;
    /**
     * After initRecyclerView this holds the header wrapper, not the WikiAdapter, so change
     * notifications also cover the header row.
     */
    private RecyclerView.Adapter adapter;
    @Inject
    EventBus eventBus;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_novel;
    }

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        // Injection must come first because eventBus is an injected field and would still be null
        // on the register call.
        createComponent(appComponent).inject(this);
        eventBus.register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wikiDataList = new ArrayList<>();
        rvItemList = new ArrayList<>();
        // The list was created on the line above, so this check always passes and every onCreate
        // starts a fresh load.
        if (wikiDataList.isEmpty()) {
            loadNovels();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        showNovels(wikiDataList);
    }


    /**
     * Runs the request through IOTransformer and ties the subscription to the fragment lifecycle
     * with bindToLifecycle; a null body or null data leaves the current list untouched.
     */
    private void loadNovels() {
        wikiService.novels()
                .compose(new IOTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber<List<WikiData>>() {
                    @Override
                    public void onSuccess(ResponseBody<List<WikiData>> body) {
                        if (body == null || body.getData() == null) {
                            return;
                        }
                        // Clearing and refilling keeps the same list instance that
                        // onCollectWikiEvent later iterates.
                        wikiDataList.clear();
                        wikiDataList.addAll(body.getData());
                        showNovels(wikiDataList);
                    }
                });
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        // The header is inflated without a parent, so it gets explicit match-parent width params
        // here; the text and the icon of each header entry share one listener.
        container.setLayoutManager(new LinearLayoutManager(getContext()));
        View headerView = View.inflate(getContext(), R.layout.wiki_novel_header, null);
        ViewGroup.LayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(lp);

        ButterKnife.findById(headerView, R.id.rank_tv).setOnClickListener(rankClickListener);
        ButterKnife.findById(headerView, R.id.rank_iv).setOnClickListener(rankClickListener);
        ButterKnife.findById(headerView, R.id.all_type_tv).setOnClickListener(searchClickListener);
        ButterKnife.findById(headerView, R.id.all_type_iv).setOnClickListener(searchClickListener);

        // The WikiAdapter is wrapped so the header takes position 0 and the wiki rows follow it;
        // the wrapper then replaces the adapter field.
        adapter = new WikiAdapter(getContext(), rvItemList, 0);
        HeaderAndFooterWrapper headerAdapter = new HeaderAndFooterWrapper(adapter);
        headerAdapter.addHeaderView(headerView);//设置头部加入RecyclerView
        adapter = headerAdapter;
        container.setAdapter(adapter);
    }


    private void showNovels(List<WikiData> wikiDataList) {

        // The response can land before onViewCreated has bound the RecyclerView; returning is
        // enough, because onViewCreated calls showNovels itself once the view exists.
        if (container == null) {
            return;
        }
        rvItemList.clear();
        rvItemList.addAll(WikiRvItemData.from(wikiDataList));
        adapter.notifyDataSetChanged();
    }

    private View.OnClickListener rankClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            Intent intent = NovelsRanksActivity.newIntent(getContext(), 0);
            startActivity(intent);
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            Intent intent = NovelSearchActivity.newIntent(getContext(), 0);
            startActivity(intent);
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setupComponent; without it the bus would keep delivering
        // events to a destroyed fragment.
        eventBus.unregister(this);
    }

    //处理收藏状态变化
    @Subscribe
    public void onCollectWikiEvent(WikiCollectEvent event) {
        if (event != null && event.getType() == 0) {//只处理小说
            // Every item whose id equals the event id is updated, so the same id in several groups
            // changes everywhere; the flag is stored as the string true or false, and the list is
            // redrawn even when nothing matched.
            if (wikiDataList != null && wikiDataList.size() > 0) {
                for (WikiData data : wikiDataList) {
                    for (WikiItemData item : data.getItems()) {
                        if (item.getId().equals(event.getId())) {
                            item.setCollected(event.isCollected() ? "true" : "false");
                        }
                    }
                }
            }
            showNovels(wikiDataList);
        }
    }
}
