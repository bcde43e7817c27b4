/*
 * Shows a list of comic wiki entries in a RecyclerView and keeps their collected flags in step
 * with WikiCollectEvent posts. Data is fetched in onCreate, before the view exists, and stored in
 * wikis. updateAdapter then flattens it into items through WikiRvItemData.from and notifies the
 * adapter. The fragment registers with the EventBus during component setup and unregisters in
 * onDestroy, so events can arrive while the view is gone.
 */
package com.melberix.box.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.melberix.box.R;
import com.melberix.box.adapter.WikiAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.event.WikiCollectEvent;
import com.melberix.box.http.WikiService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseSubscriber;
import com.melberix.box.module.base.CmBaseFragment;
import com.melberix.box.pojo.WikiData;
import com.melberix.box.pojo.WikiItemData;
import com.melberix.box.pojo.WikiRvItemData;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ComicsFragment extends CmBaseFragment {
  @Inject WikiService wikiService;
  @Inject EventBus eventBus;
  @BindView(R.id.container_rv) RecyclerView container;
  /**
   * Raw server groups, kept so collect events can change flags and the rows can be rebuilt from
   * them.
   */
  private List<WikiData> wikis;
  /**
   * Flattened rows handed to WikiAdapter; updateAdapter refills this same list in place instead of
   * assigning a new one.
   */
  private List<WikiRvItemData> items;
  private RecyclerView.Adapter adapter;

  @Override
  protected int contentViewId() {
    return R.layout.fragment_comics;
  }

  @Override
  protected void setupComponent(CmAppComponent appComponent) {
    super.setupComponent(appComponent);
    createComponent(appComponent).inject(this);
    // Registration has to come after inject, because eventBus is null until then.
    eventBus.register(this);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    wikis = new ArrayList<>();
    items = new ArrayList<>();
    if (wikis.isEmpty()) {
      loadComics();
    }
  }

  private void loadComics() {
    wikiService.comic()
        .compose(new IOTransformer<>())
        .compose(this.bindToLifecycle())
        .subscribe(new ResponseSubscriber<List<WikiData>>() {
          @Override
          public void onSuccess(ResponseBody<List<WikiData>> response) {
            if (response == null || response.getData() == null) {
              return;
            }
            // Clearing first makes a repeated response replace the groups rather than add them a
            // second time.
            wikis.clear();
            wikis.addAll(response.getData());
            updateAdapter(wikis);
          }
        });
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupRecyclerView();
  }

  private void setupRecyclerView() {
    container.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new WikiAdapter(getContext(), items, 1);
    HeaderAndFooterWrapper headerAdapter = new HeaderAndFooterWrapper(adapter);
    // From here on adapter is the header wrapper, the adapter the RecyclerView holds, so
    // updateAdapter notifies the wrapper.
    adapter = headerAdapter;
    container.setAdapter(adapter);
  }

  private void updateAdapter(List<WikiData> wikis) {
    // loadComics starts in onCreate, so a response can land before the view is bound or after it
    // is unbound; container is then null and nothing is refilled or notified.
    if (container == null) {
      return;
    }
    items.clear();
    items.addAll(WikiRvItemData.from(wikis));
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    eventBus.unregister(this);
  }

  @Subscribe public void onCollectWikiEvent(WikiCollectEvent event) {
    // Events of any type other than 1 are ignored.
    if (event == null || event.getType() != 1) {
      return;
    }
    if (wikis != null && wikis.size() > 0) {
      for (WikiData wikiData : wikis) {
        for (WikiItemData wikiItemData : wikiData.getItems()) {
          // Every item with a matching id in every group is updated, not just the first one; the
          // flag is stored as the string "true" or "false".
          if (wikiItemData.getId().equals(event.getId())) {
            wikiItemData.setCollected(event.isCollected() ? "true" : "false");
          }
        }
      }
    }
    // Rows are rebuilt from wikis even when no id matched.
    updateAdapter(wikis);
  }
}
