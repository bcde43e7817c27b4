/*
 * Home screen: addTabs builds four fragments and, for each one, a RadioButton in the bottom
 * RadioGroup. Button ids are page positions plus one, and two listeners keep the pager and the
 * buttons in step through that offset. onCreate also starts UpdatedService. onNewIntent resumes a
 * creation flow that was interrupted by login. onActivityResult passes a changed-community result
 * to every tab.
 */
package com.melberix.box.module.welcome;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melberix.box.BaseApplication;
import com.melberix.box.R;
import com.melberix.box.adapter.MainViewPGAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.fragments.CommunityFragment;
import com.melberix.box.fragments.GameFragment;
import com.melberix.box.fragments.MineFragment;
import com.melberix.box.fragments.VideoFragment;
import com.melberix.box.module.update.UpdatedService;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.utils.SharedPrefs;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: 底部的页签和 ViewPager 保持一致
 */
public class MainActivity extends CmBaseActivity {
    //社区的页面用这个请求码打开, 返回 76076 时社区页签要刷新
    public static final int REQUEST_COMMUNITY = 1000;
    public static final int RESULT_COMMUNITY_CHANGED = 76076;

    ViewPager vp;
    RadioGroup bottomRg;

    /**
     * fragments and titles are parallel lists indexed by page position, and both are handed to the
     * pager adapter.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected int contentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        createComponent(appComponent).inject(this);
    }

    /**
     * 页签, 按底部从左到右的顺序
     */
    private void addTabs() {
        addTab(new GameFragment(), getString(R.string.works_tab_home));
        addTab(new VideoFragment(), getString(R.string.lessons_tab));
        addTab(new CommunityFragment(), "社区");
        addTab(new MineFragment(), getString(R.string.tab_mine));
    }

    private void addTab(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        RadioButton button = new RadioButton(this);
        // Ids start at 1: the tab at page position p gets id p + 1. For example, the community tab
        // is added third, so it gets id 3 and maps to page 2.
        button.setId(fragments.size());
        button.setButtonDrawable(null);
        button.setGravity(Gravity.CENTER);
        button.setText(title);
        button.setTextSize(14);
        button.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
        // Width 0 with weight 1 gives each tab an equal share of the row's width.
        bottomRg.addView(button, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTabs();
        vp.setAdapter(new MainViewPGAdapter(getSupportFragmentManager(), fragments, titles,
                BaseApplication.getInstance().getAppComponent().getAppComponent().httpClient()));
        // Setting the limit to the tab count, 4, keeps every tab's fragment alive while the user
        // switches tabs.
        vp.setOffscreenPageLimit(fragments.size());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This can re-enter the checked-change listener, but the loop ends because
                // checking the id that is already checked does nothing.
                bottomRg.check(position + 1);
            }
        });
        bottomRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Turns the 1-based button id back into a page position. Passing false jumps to
                // the page without a scroll animation.
                vp.setCurrentItem(checkedId - 1, false);
            }
        });
        if (!fragments.isEmpty()) {
            // Checking id 1 fires the listener above, which shows page 0, so the first tab starts
            // selected.
            bottomRg.check(1);
        }
        startService(new Intent(this, UpdatedService.class));
    }

    /**
     * 登录后 ActivityJumper 带着 box_continue 回到这里: 接着做登录前点的创作
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        VdsAgent.onNewIntent(this, intent);
        if (intent.getBooleanExtra("box_continue", false) && SharedPrefs.getInstance().getBoolean("go_create", false)) {
            // The flag is cleared before continuing, so a later intent that carries box_continue
            // does not start the creation flow a second time.
            SharedPrefs.getInstance().putBoolean("go_create", false);
            onCreateClicked();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 社区的页面是由社区页签通过本页打开的, 结果交回页签, 由社区页签刷新
        if (requestCode == REQUEST_COMMUNITY && resultCode == RESULT_COMMUNITY_CHANGED) {
            // Every tab receives the result, but only when both the request code and the result
            // code match. Other results are not forwarded.
            for (Fragment tab : fragments) {
                tab.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
