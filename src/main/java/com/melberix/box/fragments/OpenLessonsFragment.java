/*
 * Hosts two LessonFragment pages in a ViewPager, switched by a RadioGroup of tabs. The pages and
 * their adapter are built in onCreate, before any view exists, and are attached in onViewCreated.
 * The page listener and the tab listener each drive the other, so swiping checks a tab and tapping
 * a tab moves the pager.
 */
package com.melberix.box.fragments;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.melberix.box.R;
import com.melberix.box.adapter.BaseFragmentAdapter;
import com.melberix.box.module.base.CmBaseFragment;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class OpenLessonsFragment extends CmBaseFragment {

  @BindView(R.id.tabs_rg)
  RadioGroup tabRg;
  @BindView(R.id.vp_container)
  ViewPager viewPager;


  /**
   * Built once per fragment instance; the two pages differ only in their EXTRA_TYPE argument, 1 or
   * 2.
   */
  private List<Fragment> fragments;
  private BaseFragmentAdapter pagerAdapter;


  @Override
  protected int contentViewId() {
    return R.layout.fragment_public_lessons;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initFragments();
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViewPager();
    initTabListener();
  }

  private void initFragments() {
    fragments = new ArrayList<>();
    //初始化第一个课堂
    Fragment fragment = new LessonFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("EXTRA_TYPE", 1);
    fragment.setArguments(bundle);
    fragments.add(fragment);

    //初始化第二个课堂
    fragment = new LessonFragment();
    bundle = new Bundle();
    bundle.putInt("EXTRA_TYPE", 2);
    fragment.setArguments(bundle);
    fragments.add(fragment);

    // The child fragment manager makes the pages nested fragments owned by this fragment.
    pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments);
  }


  private void initViewPager() {
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        int checkedId = 0;
        // Position 0 maps to melberix_rb and position 1 to codebox_rb. The tab listener maps them
        // back the same way.
        switch (position) {
          case 0:
            checkedId = R.id.melberix_rb;
            break;
          case 1:
            checkedId = R.id.codebox_rb;
            break;
        }
        // RadioGroup.check returns early when the id is already checked, which ends the round trip
        // through the tab listener below.
        tabRg.check(checkedId);
        NBSEventTraceEngine.onPageSelectedExit();
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }
    });
  }

  private void initTabListener() {
    tabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      @Instrumented
      public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        // Tapping a tab moves the pager, whose onPageSelected then checks the same tab again and
        // stops there; ids other than the two tabs leave the page unchanged.
        switch (checkedId) {
          case R.id.melberix_rb:
            viewPager.setCurrentItem(0);
            break;
          case R.id.codebox_rb:
            viewPager.setCurrentItem(1);
            break;
        }
      }
    });
  }


}
