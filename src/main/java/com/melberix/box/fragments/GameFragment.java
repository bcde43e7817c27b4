/*
 * Shows a game screen with an image banner on top and a tabbed pager of three WorksFragment lists
 * below it. onCreate builds the child fragments, onViewCreated wires them into the pager and tabs,
 * and onActivityCreated fills the banner from a cached and a network source and stores a fetched
 * URL config in shared preferences. The banners field is shared by the loaders, showBanners and
 * the click handler, so click positions index the same list that produced the images. Becoming
 * visible asks each refreshable child page to refresh.
 */
package com.melberix.box.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.melberix.box.R;
import com.melberix.box.adapter.BaseFragmentAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.WorkService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseDataSubscriber;
import com.melberix.box.http.core.ResponseSubscriberNew;
import com.melberix.box.module.base.CmBaseFragment;
import com.melberix.box.module.discovery.SearchActivity;
import com.melberix.box.module.webview.SwebActivity;
import com.melberix.box.pojo.BannerData;
import com.melberix.box.pojo.UrlConfig;
import com.melberix.box.refresh.Refreshable;
import com.melberix.box.utils.CommonUtils;
import com.melberix.box.utils.FrescoLoader;
import com.melberix.box.utils.SharedPrefs;
import com.growingio.android.sdk.agent.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

public class GameFragment extends CmBaseFragment {

  @BindView(R.id.banner)
  Banner banner;
  @BindView(R.id.id_stick_fixedview)
  TabLayout tabContainer;

  @BindView(R.id.id_stick_viewpager)
  ViewPager viewPager;

  /**
   * Filled through createComponent(appComponent).inject(this) in setupComponent.
   */
  WorkService workService;
  @BindArray(R.array.GameSubTab)
  String[] tabs;

  private BaseFragmentAdapter adapter;
  private List<Fragment> fragments;

  /**
   * Last non-empty banner list received; it stays null until a load succeeds and is not cleared by
   * the view lifecycle here, which lets onActivityCreated redraw without refetching.
   */
  private List<BannerData> banners;

  /**
   * Page changes only report the selected position to the instrumentation agent; the scroll
   * callbacks are empty.
   */
  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      NBSActionInstrumentation.onPageSelectedEnter(position, this);
      NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  };

  @Override
  protected void setupComponent(CmAppComponent appComponent) {
    super.setupComponent(appComponent);
    createComponent(appComponent).inject(this);
  }

  @Override
  protected int contentViewId() {
    return R.layout.fragment_game;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Children are created once per fragment instance, before onViewCreated, because setupViews
    // hands this list to the pager adapter.
    fragments = new ArrayList<>();
    fragments.add(WorksFragment.newInstance("recommend"));
    fragments.add(WorksFragment.newInstance("hot"));
    fragments.add(WorksFragment.newInstance("all"));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViews();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // With no banners yet, both the cached and the network list are requested; each success
    // overwrites banners and redraws, so whichever finishes last is what is shown. Otherwise the
    // list kept from earlier is redrawn into the new banner view.
    if (banners == null || banners.size() == 0) {
      loadCachedBanners();
      loadBanners();
    } else {
      showBanners(this.banners);
    }
    // Runs on every activity creation, whatever the banner state.
    loadUrlConfig();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  private void setupViews() {
    // The child fragment manager makes the pages belong to this fragment.
    adapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments, Arrays.asList(tabs));
    viewPager.setAdapter(adapter);
    viewPager.addOnPageChangeListener(pageChangeListener);
    // With three pages the limit is 2, which keeps all three pages alive whichever one is
    // selected.
    viewPager.setOffscreenPageLimit(fragments.size() - 1);
    tabContainer.setupWithViewPager(viewPager);
    banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
      @Override
      public void OnBannerClick(int position) {
        // The click position is checked against the current banners list, the same list that
        // produced the images, so an out-of-range position is ignored.
        if (position < 0 || banners == null || position >= banners.size()) {
          return;
        }
        String url = banners.get(position).getTarget_url();
        Intent intent = new Intent(getActivity(), SwebActivity.class);
        intent.putExtra("box_url", url);

        FragmentActivity activity = getActivity();
        if (activity instanceof Context) {
          VdsAgent.startActivity((Context) activity, intent);
        } else {
          activity.startActivity(intent);
        }
      }
    });
  }

  private void loadUrlConfig() {
    workService.getUrlConfig()
        .compose(new IOTransformer<Response<UrlConfig>>())
        .compose(bindToLifecycle())
        .subscribe(new ResponseSubscriberNew<UrlConfig>() {
          @Override
          public void onDataEmpty(Response<UrlConfig> urlConfig) {
          }

          @Override
          public void onSuccess(Response<UrlConfig> urlConfig) {
            // Stores the config host's boxpe value under box_url; empty or failed responses leave
            // any earlier stored value untouched.
            SharedPrefs.getInstance().putString("box_url", urlConfig.body().getHost().getBoxpe());
          }

          @Override
          public void onFailure(String code, String msg) {
          }
        });
  }

  private void loadBanners() {
    workService.banners()
        .compose(new IOTransformer<List<BannerData>>())
        .compose(bindToLifecycle())
        .subscribe(new ResponseDataSubscriber<List<BannerData>>() {
          @Override
          public void onSuccess(ResponseBody<List<BannerData>> body) {
            List<BannerData> bannerDatas = body.getData();
            // Null or empty data is ignored, so an empty response never clears banners that are
            // already shown.
            if (bannerDatas != null && bannerDatas.size() > 0) {
              GameFragment.this.banners = bannerDatas;
              showBanners(GameFragment.this.banners);
            }
          }

          @Override
          public void onFailure(ResponseBody<List<BannerData>> body) {
          }
        });
  }

  private void loadCachedBanners() {
    workService.cacheBanners()
        .compose(new IOTransformer<List<BannerData>>())
        .compose(bindToLifecycle())
        .subscribe(new ResponseDataSubscriber<List<BannerData>>() {
          @Override
          public void onSuccess(ResponseBody<List<BannerData>> body) {
            List<BannerData> bannerDatas = body.getData();
            // Same rule as the network load; this cached list may be replaced shortly after by the
            // network result.
            if (bannerDatas != null && bannerDatas.size() > 0) {
              GameFragment.this.banners = bannerDatas;
              showBanners(GameFragment.this.banners);
            }
          }

          @Override
          public void onFailure(ResponseBody<List<BannerData>> body) {
          }
        });
  }

  private void showBanners(List<BannerData> bannerDatas) {
    List<String> pics = new ArrayList<>();
    // Only image URLs go to the banner view; positions in pics match positions in bannerDatas.
    for (BannerData data : bannerDatas) {
      pics.add(data.getBanner_url());
    }
    // The banner field is null after unbind, so a result arriving without a bound view updates
    // only the data.
    if (banner != null) {
      banner.setImages(pics)
          .setImageLoader(new FrescoLoader())
          .setIndicatorGravity(6)
          .setDelayTime(3000)
          .start();
    }
  }

  @OnClick(R.id.search_iv)
  public void goToSearch() {
    Intent search = new Intent(getContext(), SearchActivity.class);
    if ((Object) this instanceof Context) {
      VdsAgent.startActivity((Context) (Object) this, search);
    } else {
      startActivity(search);
    }
  }

  @OnClick(R.id.fab_go_create)
  void onClick() {
    onCreateClicked();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // When this page becomes visible, each child page that implements Refreshable reloads; the
    // list check guards the loop against an empty fragment list.
    if (isVisibleToUser && !CommonUtils.isListEmpty(fragments)) {
      for (Fragment f : fragments) {
        if (f instanceof Refreshable) {
          ((Refreshable) f).refresh();
        }
      }
    }
  }
}
