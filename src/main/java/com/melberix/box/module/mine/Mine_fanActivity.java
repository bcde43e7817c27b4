/*
 * Lists either the accounts a user follows or that user's followers, loading one page from
 * UserService into three parallel lists read by FansAdapter. onCreate reads the mode once from the
 * "type" extra and passes it to load. The first load and the reload button both call load. load
 * puts the overlay into its loading state and sends the request. On success it rebuilds the lists
 * together; on failure it replaces the spinner background with the reload row.
 */
package com.melberix.box.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melberix.box.BaseApplication;
import com.melberix.box.R;
import com.melberix.box.adapter.FansAdapter;
import com.melberix.box.http.UserService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseDataSubscriber;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.pojo.AttrData;

import java.util.ArrayList;

/**
 * The people a user follows ("type" api/user/me/attention) or the user's followers (any other
 * type), for the user "id"; a row opens that person's page.
 */
public class Mine_fanActivity extends CmBaseActivity {

    View loadLayout;
    RelativeLayout mRlLoadingBg;
    LinearLayout mLlReload;
    Button mBtnReload;

    /**
     * imgs, names and ids stay index-aligned: position i in each list describes the same person.
     * They are always cleared and filled together.
     */
    private final ArrayList<String> imgs = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<String> ids = new ArrayList<>();
    private FansAdapter adapter;

    @Override
    protected int contentViewId() {
        return R.layout.activity_mine_fan;
    }

    @Override
    protected int actionBarId() {
        return R.layout.base_action_bar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exact string match. A missing or different extra gives followers mode.
        final boolean following = "api/user/me/attention".equals(getIntent().getStringExtra("type"));
        setTitle(following ? "我的关注" : "我的粉丝");
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_fans);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FansAdapter(this, imgs, names, ids);
        list.setAdapter(adapter);
        // The reload button reuses the mode computed above, so a retry asks for the same list.
        mBtnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(following);
            }
        });
        load(following);
    }

    private void load(boolean following) {
        // Every load resets the overlay: overlay and spinner background shown, reload row hidden.
        // This undoes what an earlier failure left.
        loadLayout.setVisibility(View.VISIBLE);
        mRlLoadingBg.setVisibility(View.VISIBLE);
        mLlReload.setVisibility(View.GONE);
        UserService service = BaseApplication.getInstance().getAppComponent().getUserService();
        // The "id" extra must be a decimal number string; Long.parseLong throws for null or
        // non-numeric text. Only page 1 is requested, with UserService.PAGE_SIZE as its size. The
        // mode is sent as "following" or "followers".
        service.getAttrArray(Long.parseLong(getIntent().getStringExtra("id")),
                following ? "following" : "followers", 1, UserService.PAGE_SIZE)
                .compose(new IOTransformer<>())
                .compose(this.<AttrData>bindToLifecycle())
                .subscribe(new ResponseDataSubscriber<AttrData>() {
                    @Override
                    public void onSuccess(ResponseBody<AttrData> body) {
                        loadLayout.setVisibility(View.GONE);
                        // All three lists are cleared before refilling, so a reload replaces the
                        // rows and never appends. A null payload or null inner list leaves the
                        // screen empty.
                        imgs.clear();
                        names.clear();
                        ids.clear();
                        if (body.getData() != null && body.getData().data != null) {
                            for (AttrData.AttrBean bean : body.getData().data) {
                                imgs.add(bean.avatar_url);
                                names.add(bean.nickname);
                                ids.add(String.valueOf(bean.id));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(ResponseBody<AttrData> body) {
                        // The overlay itself stays visible. Only its content switches to the
                        // reload row.
                        mRlLoadingBg.setVisibility(View.GONE);
                        mLlReload.setVisibility(View.VISIBLE);
                    }
                });
    }
}
