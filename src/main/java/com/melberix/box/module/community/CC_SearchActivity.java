package com.melberix.box.module.community;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.android.common.utils.SoftInputUtils;
import com.melberix.box.R;
import com.melberix.box.adapter.CommunityListAdapter;
import com.melberix.box.adapter.HistorySearchAdapter;
import com.melberix.box.database.DatabaseManager;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.CommunityService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseSubscriber;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.pojo.CommunityItemData;
import com.melberix.box.pojo.CommunityListData;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 搜索帖子. Handler messages: 0 a search started (results shown), 1 its results arrived, 2 the
 * field got focus (history shown). The history is kept in HistorySearch rows of type 0.
 */
public class CC_SearchActivity extends CmBaseActivity<IPresenter> {
	static final int HISTORY_TYPE = 0;

	@Inject CommunityService communityService;

	EditText searchEt;
	HistorySearchAdapter historyAdapter;
	private View historyPanel;
	private View resultPanel;
	private View emptyView;
	private List<CommunityItemData> results = new ArrayList<>();
	private CommunityListAdapter resultAdapter;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				historyAdapter.load();
				historyPanel.setVisibility(View.VISIBLE);
				resultPanel.setVisibility(View.GONE);
			} else {
				historyPanel.setVisibility(View.GONE);
				resultPanel.setVisibility(View.VISIBLE);
				emptyView.setVisibility(msg.what == 1 && results.isEmpty() ? View.VISIBLE : View.GONE);
			}
		}
	};

	@Override
	protected void setupComponent(CmAppComponent appComponent) {
		super.setupComponent(appComponent);
		createComponent(appComponent).inject(this);
	}

	@Override
	protected int contentViewId() {
		return R.layout.activity_cc_search;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchEt = (EditText) findViewById(R.id.et_search);
		historyPanel = findViewById(R.id.ll_search_history);
		resultPanel = findViewById(R.id.fl_search_result);
		emptyView = findViewById(R.id.tv_search_empty);

		historyAdapter = new HistorySearchAdapter(this, DatabaseManager.getRealm(), HISTORY_TYPE);
		ListView historyLv = (ListView) findViewById(R.id.lv_search_history);
		historyLv.setAdapter(historyAdapter);
		historyLv.setOnItemClickListener(new CC_SearchActivity$6(this));
		historyAdapter.load();

		RecyclerView resultRv = (RecyclerView) findViewById(R.id.rv_search_result);
		resultRv.setLayoutManager(new LinearLayoutManager(this));
		resultAdapter = new CommunityListAdapter(this, results, null);
		resultRv.setAdapter(resultAdapter);

		findViewById(R.id.tv_search_clear).setOnClickListener(new CC_SearchActivity$1(this));
		findViewById(R.id.tv_search_go).setOnClickListener(new CC_SearchActivity$4(this));
		searchEt.setOnFocusChangeListener(new CC_SearchActivity$5(this));
		resultPanel.setOnClickListener(new CC_SearchActivity$7(this));
		findViewById(R.id.tv_clear_history).setOnClickListener(new CC_SearchActivity$8(this));
		findViewById(R.id.ll_search_box).setOnClickListener(new CC_SearchActivity$9(this));
		searchEt.setOnEditorActionListener(new CC_SearchActivity$10(this));
		findViewById(R.id.tv_search_back).setOnClickListener(new CC_SearchActivity$11(this));
	}

	void search() {
		String keyword = searchEt.getText().toString();
		historyAdapter.addHistory(keyword);
		searchEt.clearFocus();
		SoftInputUtils.hideSoftInput(searchEt);
		communityService.searchCommunity(keyword)
				.compose(new IOTransformer<>())
				.compose(this.bindToLifecycle())
				.subscribe(new ResponseSubscriber<CommunityListData>() {
					@Override
					public void onSuccess(ResponseBody<CommunityListData> response) {
						results.clear();
						results.addAll(response.getData().getQuestionInfo());
						resultAdapter.notifyDataSetChanged();
						handler.sendEmptyMessage(1);
					}
				});
	}
}
