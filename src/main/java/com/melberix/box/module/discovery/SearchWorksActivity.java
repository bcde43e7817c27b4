/*
 * Runs the same search screen as `SearchActivity` with its own layout, `activity_search_works`.
 */
package com.melberix.box.module.discovery;

import com.melberix.box.R;

/**
 * 发现页的作品搜索：与 SearchActivity 相同，只是没有清除按钮。
 */
public class SearchWorksActivity extends SearchActivity {

    @Override
    protected int contentViewId() {
        return R.layout.activity_search_works;
    }
}
