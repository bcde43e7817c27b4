package com.melberix.box.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melberix.box.R;
import com.melberix.box.di.component.ActivityComponent;
import com.melberix.box.di.component.AppComponent;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.pojo.DiscoverData;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a person's home page. It implements OnLoadMoreListener and OnRefreshListener, both with empty
 * bodies.
 */
public class PersonHomeActivity extends CmBaseActivity implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {
    private List<DiscoverData> discoverList = new ArrayList<>();

    @Override
    protected int contentViewId() {
        // The layout comes from this id. onCreate itself only calls super.
        return R.layout.activity_person_home;
    }

    @Override
    protected void injectComponent(AppComponent parentComponent) {
        // Both component overrides defer to CmBaseActivity, so dependency setup stays in the base
        // class.
        super.injectComponent(parentComponent);
    }

    @Override
    protected ActivityComponent createComponent(AppComponent appComponent) {
        return super.createComponent(appComponent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
