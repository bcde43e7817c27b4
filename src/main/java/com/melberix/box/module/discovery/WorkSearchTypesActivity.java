/*
 * Shows the box labels fetched from the work service as a list. Tapping a label opens
 * `SearchWorksActivity` with the label's name as its "query" extra, which searches it at once.
 * `go2Search` opens the same screen with no extra, so it starts on search history. The label
 * request runs through `IOTransformer` and is bound to the activity's lifecycle. A success
 * replaces the whole list; an empty or failed answer leaves it as it was, which on first load
 * means an empty list.
 */
package com.melberix.box.module.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melberix.box.BaseApplication;
import com.melberix.box.R;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseSubscriberNew;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.pojo.LabelsBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 作品分类：标签列表和搜索栏，点一个标签即搜索该标签。
 */
public class WorkSearchTypesActivity extends CmBaseActivity {
    RecyclerView typesRv;

    /**
     * Backs the adapter built in `onCreate`; it is refilled in place and then notified.
     */
    private final List<LabelsBean> types = new ArrayList<>();

    @Override
    protected int contentViewId() {
        return R.layout.activity_work_search_types;
    }

    @Override
    protected int actionBarId() {
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typesRv.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the search-history row layout, so a label is drawn like a history entry in its
        // `history_tv` text view.
        typesRv.setAdapter(new CommonAdapter<LabelsBean>(this, R.layout.item_search_history_works, types) {
            @Override
            protected void convert(ViewHolder holder, final LabelsBean label, int position) {
                holder.setText(R.id.history_tv, label.getName());
                holder.setOnClickListener(R.id.history_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The extra key "query" must match what `SearchActivity.onCreate` reads,
                        // or the search screen opens without searching.
                        Intent intent = new Intent(WorkSearchTypesActivity.this, SearchWorksActivity.class);
                        intent.putExtra("query", label.getName());
                        startActivity(intent);
                    }
                });
            }
        });
        BaseApplication.getInstance().getAppComponent().getWorkService().getBoxLabels(null)
                .compose(new IOTransformer<Response<List<LabelsBean>>>())
                .compose(this.<Response<List<LabelsBean>>>bindToLifecycle())
                .subscribe(new ResponseSubscriberNew<List<LabelsBean>>() {
                    @Override
                    public void onSuccess(Response<List<LabelsBean>> response) {
                        // Clearing first makes a success replace the labels rather than add to
                        // them.
                        types.clear();
                        types.addAll(response.body());
                        typesRv.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onDataEmpty(Response<List<LabelsBean>> response) {
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                    }
                });
    }

    /**
     * With no "query" extra, the search screen only shows its history.
     */
    public void go2Search() {
        startActivity(new Intent(this, SearchWorksActivity.class));
    }

    public void goBack() {
        finish();
    }
}
