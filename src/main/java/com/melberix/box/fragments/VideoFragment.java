/*
 * Shows a tab strip over a pager with two ClassFragment pages, plus a button that starts creation.
 * onCreate builds the page list before any view exists. onViewCreated then connects the adapter,
 * pager and tab strip, using tab titles bound from a string array. Each time the fragment becomes
 * visible to the user, it asks every page that implements Refreshable to refresh.
 */
package com.melberix.box.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.melberix.box.R;
import com.melberix.box.adapter.BaseFragmentAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.module.base.CmBaseFragment;
import com.melberix.box.refresh.Refreshable;
import com.melberix.box.utils.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoFragment extends CmBaseFragment {
    @BindView(R.id.tabContainer)
    TabLayout tabContainer;
    @BindArray(R.array.VideoSubTab)
    String[] tabs;
    @BindView(R.id.vp_container)
    ViewPager vp;

    private BaseFragmentAdapter adapter;
    /**
     * Built in onCreate and then read by setupViews and setUserVisibleHint; its order is the page
     * and tab order.
     */
    private List<Fragment> fragments;

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        // After the base setup, the component from createComponent injects this fragment's own
        // fields.
        createComponent(appComponent).inject(this);
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_video;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments = new ArrayList<>();
        // Arguments 1 and 2 go to ClassFragment.newInstance; position here matches the title at
        // the same index in tabs.
        fragments.add(ClassFragment.newInstance(1));
        fragments.add(ClassFragment.newInstance(2));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when the fragment turns visible and pages exist; pages that do not
        // implement Refreshable are skipped.
        if (isVisibleToUser && !CommonUtils.isListEmpty(fragments)) {
            for (Fragment f : fragments) {
                if (f instanceof Refreshable) {
                    ((Refreshable) f).refresh();
                }
            }
        }
    }

    private void setupViews() {
        adapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments, Arrays.asList(tabs));
        vp.setAdapter(adapter);
        // With two pages the limit is 1, so the neighbouring page stays created and both pages are
        // kept alive.
        vp.setOffscreenPageLimit(fragments.size() - 1);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // The page selection is reported to the instrumentation library as a matched enter
                // and exit pair.
                NBSActionInstrumentation.onPageSelectedEnter(i, this);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs after the adapter is set, because the tab strip takes its tab count and titles from
        // the pager's adapter.
        tabContainer.setupWithViewPager(vp);
    }

    @OnClick(R.id.fab_go_create)
    void onCreateClick() {
        // The click is wired by VideoFragment_ViewBinding; this passes it on to onCreateClicked
        // from the base class.
        onCreateClicked();
    }

}
