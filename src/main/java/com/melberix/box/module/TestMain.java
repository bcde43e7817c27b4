package com.melberix.box.module;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 调试用首页: 两个页签的文字, 图标和背景随 ViewPager 变化, 浮层可以打开和关闭
 */
public class TestMain extends AppCompatActivity {

    ViewPager viewPager;
    View overlayView;
    List<View> tabTexts;
    List<View> tabIcons;
    List<View> tabIconBackgrounds;
    int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_main);
        viewPager = (ViewPager) findViewById(R.id.test_vp);
        overlayView = findViewById(R.id.test_overlay);
        tabTexts = Arrays.asList(findViewById(R.id.tab1_text), findViewById(R.id.tab2_text));
        tabIcons = Arrays.asList(findViewById(R.id.tab1_icon), findViewById(R.id.tab2_icon));
        tabIconBackgrounds = Arrays.asList(findViewById(R.id.tab1_bg), findViewById(R.id.tab2_bg));

        List<View> pages = new ArrayList<>();
        for (String title : new String[]{"页面一", "页面二"}) {
            TextView page = new TextView(this);
            page.setText(title);
            pages.add(page);
        }
        viewPager.setAdapter(new ViewPagerAdapter(pages));
        viewPager.addOnPageChangeListener(new TestMain$4(this));
        findViewById(R.id.tab1).setOnClickListener(new TestMain$2(this, 0));
        findViewById(R.id.tab2).setOnClickListener(new TestMain$2(this, 1));
        findViewById(R.id.test_toggle).setOnClickListener(new TestMain$3(this));
        overlayView.setOnClickListener(new TestMain$1(this));
    }
}
