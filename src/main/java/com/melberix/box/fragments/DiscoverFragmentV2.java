/*
 * Hosts the discover screen: a banner carousel above a three-page ViewPager of works lists, with a
 * radio group of tabs that mirrors the current page. onCreate requests banners from cache and from
 * the network before any view is bound; each result stores them in banners and shows them.
 * setupViews then shows whatever arrived before the view existed. Tab and page stay in step both
 * ways: a checked tab calls selectTab to move the pager, and a page change checks the matching
 * tab. A failed network banner load with code "600", and no banners on hand, swaps the content for
 * a retry view.
 */
package com.melberix.box.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.melberix.box.R;
import com.melberix.box.adapter.BaseFragmentAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.WorkService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseDataSubscriber;
import com.melberix.box.module.base.CmBaseFragment;
import com.melberix.box.module.discovery.SearchWorksActivity;
import com.melberix.box.module.discovery.Web_ShowActivity;
import com.melberix.box.pojo.BannerData;
import com.melberix.box.utils.FrescoLoader;
import com.melberix.box.view.StickyLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DiscoverFragmentV2 extends CmBaseFragment {
  @BindView(R.id.tabs_rg) RadioGroup tabs;
  @BindView(R.id.vp_container) ViewPager viewPager;
  @BindView(R.id.banner) Banner banner;
  @BindView(R.id.sticky_layout) StickyLayout stickyLayout;
  @BindView(R.id.discover_frag) FrameLayout discoverFragment;
  @BindView(R.id.not_net_vs) ViewStub notNetVs;
  @BindView(R.id.search_iv) ImageView searchIv;
  @Inject WorkService workService;
  private List<BannerData> banners;
  /**
   * Id of the last selected tab; it stays 0 until selectTab first runs, and bindListeners uses
   * that to choose between restoring a tab and checking the first one.
   */
  private int selectedId;
  private Handler handler;
  /**
   * Pages in order: WorksFragment with "recommend", WorksHotFragment, WorksLatestFragment;
   * selectTab and pageListener both rely on this order 0, 1, 2.
   */
  private List<Fragment> fragments;
  private BaseFragmentAdapter pagerAdapter;
  private WorksFragment worksFragment;
  private WorksHotFragment worksHotFragment;
  @Override
  protected void setupComponent(CmAppComponent appComponent) {
    super.setupComponent(appComponent);
    createComponent(appComponent).inject(this);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (banners == null || banners.size() == 0) {
      loadCachedBanners();
      loadBanners();
    }
    handler = new Handler(Looper.getMainLooper());
    fragments = new ArrayList<>();
    worksFragment = WorksFragment.newInstance("recommend");
    worksHotFragment = new WorksHotFragment();
    fragments.add(worksFragment);
    fragments.add(worksHotFragment);
    fragments.add(new WorksLatestFragment());
    // The child fragment manager is used because these pages live inside this fragment.
    pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments);
  }

  private void setupViews() {
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(pageListener);
    banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
      @Override public void OnBannerClick(int position) {
        if(position < 0 || banners == null || position >= banners.size()) {
          return;
        }

        String url = banners.get(position).getUrl();
        Intent intent = new Intent(getActivity(), Web_ShowActivity.class);
        intent.putExtra("url", url);
        getActivity().startActivity(intent);
      }
    });
    // Banners loaded before the view existed could not be shown then, so they are shown here.
    if (banners != null) {
      showBanners(banners);
    }
  }

  @Override protected int contentViewId() {
    return R.layout.fragment_discover;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViews();
  }

  private void bindListeners() {
    // select if need
    tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      @Instrumented
      public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        selectTab(checkedId);
      }
    });
    // bindListeners runs on every onResume. A tab chosen earlier is restored by a selectTab posted
    // to the main thread, so it runs after the current resume work. On the first resume works_rb
    // is checked instead, which fires the listener just set and so records selectedId.
    if (selectedId > 0) {
      handler.post(new Runnable() {
        @Override public void run() {
          selectTab(selectedId);
        }
      });
    } else {
      tabs.check(R.id.works_rb);
    }
  }

  @Override public void onResume() {
    super.onResume();
    bindListeners();
  }

  private void selectTab(@IdRes int checkedId) {
    switch (checkedId) {
      case R.id.works_rb:
        viewPager.setCurrentItem(0);
        break;
      case R.id.works_hot_rb:
        viewPager.setCurrentItem(1);
        break;
      case R.id.works_latest_rb:
        viewPager.setCurrentItem(2);
        break;
    }
    selectedId = checkedId;
  }

  @OnClick(R.id.search_iv) public void goToSearch() {
    Intent intent = new Intent(getContext(), SearchWorksActivity.class);
    startActivity(intent);
  }

  private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override public void onPageSelected(int position) {
      NBSEventTraceEngine.onPageSelectedEnter(position, this);
      // Checking a tab fires onCheckedChanged, and selectTab then asks for the page already shown;
      // the pager reports no new page, so the two listeners do not loop.
      switch (position) {
        case 0:
          tabs.check(R.id.works_rb);
          break;
        case 1:
          tabs.check(R.id.works_hot_rb);
          break;
        case 2:
          tabs.check(R.id.works_latest_rb);
          break;
      }
      NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override public void onPageScrollStateChanged(int state) {
    }
  };

  private void loadBanners() {
    workService.banners()
        .compose(new IOTransformer<>())
        .compose(this.bindToLifecycle())
        .subscribe(new ResponseDataSubscriber<List<BannerData>>() {
          @Override public void onSuccess(ResponseBody<List<BannerData>> response) {
            // The view may not be bound yet, because this request starts in onCreate.
            if (notNetVs != null && stickyLayout != null) {
              notNetVs.setVisibility(View.GONE);
              stickyLayout.setVisibility(View.VISIBLE);
            }
            if (response.getData() != null) {
              banners = response.getData();
              showBanners(banners);
            }
          }

          @Override public void onFailure(ResponseBody<List<BannerData>> response) {
            super.onFailure(response);
            // The retry view appears only for a failure with code "600", and only when no banners
            // are on hand from the cache or an earlier load.
            if (response != null && "600".equalsIgnoreCase(response.getCode())) {
              if (notNetVs != null && (banners == null || banners.size() == 0)) {
                // Making the ViewStub visible inflates its layout, which is why not_network_ll is
                // looked up only afterwards.
                notNetVs.setVisibility(View.VISIBLE);
                stickyLayout.setVisibility(View.GONE);
                View noNetWork = discoverFragment.findViewById(R.id.not_network_ll);
                if (noNetWork != null) {
                  noNetWork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                      NBSEventTraceEngine.onClickEventEnter(v, this);
                      VdsAgent.onClick(this, v);
                      reload();
                      NBSEventTraceEngine.onClickEventExit();
                    }
                  });
                }
              }
            }
          }
        });
  }

  private void loadCachedBanners() {
    workService.cacheBanners().compose(new IOTransformer<>())
        .compose(this.bindToLifecycle())
        .subscribe(new ResponseDataSubscriber<List<BannerData>>() {
          @Override public void onSuccess(ResponseBody<List<BannerData>> response) {
            notNetVs.setVisibility(View.GONE);
            stickyLayout.setVisibility(View.VISIBLE);
            // A null data list leaves any banners already shown in place.
            if (response.getData() != null) {
              banners = response.getData();
              showBanners(banners);
            }
          }

          // A failed cache read is ignored; the network request started with it decides what is
          // shown.
          @Override public void onFailure(ResponseBody<List<BannerData>> response) {

          }
        });
  }

  private void showBanners(List<BannerData> bannerDatas) {
    // One picture URL per banner, in list order, so carousel position i maps back to
    // banners.get(i) in the click handler.
    List<String> imgUrls = new ArrayList<>();
    for (BannerData bannerData : bannerDatas) {
      imgUrls.add(bannerData.getPic());
    }
    // Null until the view is bound; banners loaded earlier are shown by setupViews instead.
    if(this.banner != null) {
      this.banner.setImages(imgUrls)
          .setImageLoader(new FrescoLoader())
          .setIndicatorGravity(6)
          .setDelayTime(3000)
          .start();
    }
  }

  /**
   * Retry from the no-network view: reloads banners and refreshes the first two pages; the
   * latest-works page is not refreshed here.
   */
  private void reload() {
    loadBanners();
    worksFragment.refresh();
    worksHotFragment.refresh();
  }
}
