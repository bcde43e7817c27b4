/*
 * Search screen for community posts, with a text field, a history panel and a result panel, only
 * one panel visible at a time. Focus on the field shows the saved history. The go button, the
 * keyboard's send action or Enter starts search(), which stores the keyword in history, hides the
 * keyboard and asks CommunityService for matching posts. Panel switching runs through the handler
 * so every path shows the same states, and the reply refills the result list. The listeners are
 * static nested classes that hold the activity; communityService is filled by injection in
 * setupComponent and must be set before any search.
 */
package com.melberix.box.module.community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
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
import com.melberix.box.module.welcome.MainActivity;
import com.melberix.box.pojo.CommunityItemData;
import com.melberix.box.pojo.CommunityListData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 搜索帖子. Handler messages: 0 a search started (results shown), 1 its results arrived, 2 the
 * field got focus (history shown). The history is kept in HistorySearch rows of type 0.
 */
public class CC_SearchActivity extends CmBaseActivity<IPresenter> {
	/**
	 * Passed to HistorySearchAdapter so this screen reads and writes the history rows of this
	 * type.
	 */
	static final int HISTORY_TYPE = 0;

	/**
	 * Set by the inject call in setupComponent and null until then.
	 */
	@Inject CommunityService communityService;

	EditText searchEt;
	HistorySearchAdapter historyAdapter;
	private View historyPanel;
	private View resultPanel;
	private View emptyView;
	/**
	 * Given to CommunityListAdapter at creation and refilled in place by search(), never replaced,
	 * so the adapter and the handler's empty check read the same list.
	 */
	private List<CommunityItemData> results = new ArrayList<>();
	private CommunityListAdapter resultAdapter;

	/**
	 * Created with no Looper argument on the thread that builds the activity, the main thread, so
	 * the view changes queued here run there.
	 */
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
				// The empty hint appears only when results have arrived (message 1) and there are
				// none; message 0 hides it, so a new search never shows the previous empty hint
				// while the reply is pending.
				emptyView.setVisibility(msg.what == 1 && results.isEmpty() ? View.VISIBLE : View.GONE);
			}
		}
	};

	@Override
	protected void setupComponent(CmAppComponent appComponent) {
		super.setupComponent(appComponent);
		// Fills communityService from the component built for this activity.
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

		// Loaded once here so saved searches are listed before the field gains focus; message 2
		// reloads it to pick up keywords added by later searches.
		historyAdapter = new HistorySearchAdapter(this, DatabaseManager.getRealm(), HISTORY_TYPE);
		ListView historyLv = (ListView) findViewById(R.id.lv_search_history);
		historyLv.setAdapter(historyAdapter);
		historyLv.setOnItemClickListener(new HistoryItemClick(this));
		historyAdapter.load();

		RecyclerView resultRv = (RecyclerView) findViewById(R.id.rv_search_result);
		resultRv.setLayoutManager(new LinearLayoutManager(this));
		resultAdapter = new CommunityListAdapter(this, results, null);
		resultRv.setAdapter(resultAdapter);

		findViewById(R.id.tv_search_clear).setOnClickListener(new SearchClearClick(this));
		findViewById(R.id.tv_search_go).setOnClickListener(new SearchGoClick(this));
		searchEt.setOnFocusChangeListener(new SearchFocusWatcher(this));
		resultPanel.setOnClickListener(new ResultPanelClick(this));
		findViewById(R.id.tv_clear_history).setOnClickListener(new ClearHistoryClick(this));
		findViewById(R.id.ll_search_box).setOnClickListener(new SearchBoxClick(this));
		searchEt.setOnEditorActionListener(new SearchEditorAction(this));
		findViewById(R.id.tv_search_back).setOnClickListener(new BackClick(this));
	}

	void search() {
		// Takes the text as typed; both callers check first that it is not empty.
		String keyword = searchEt.getText().toString();
		historyAdapter.addHistory(keyword);
		// Dropping focus and the keyboard keeps the result panel in view; regaining focus later
		// sends message 2 and brings the history back.
		searchEt.clearFocus();
		SoftInputUtils.hideSoftInput(searchEt);
		// The subscription is bound to the activity's lifecycle through bindToLifecycle, so its
		// end follows the screen's; only onSuccess is overridden here.
		communityService.searchCommunity(keyword)
				.compose(new IOTransformer<>())
				.compose(this.bindToLifecycle())
				.subscribe(new ResponseSubscriber<CommunityListData>() {
					@Override
					public void onSuccess(ResponseBody<CommunityListData> response) {
						// Replaces the old hits; message 1 is sent only after the list is
						// refilled, so the handler's empty check sees the new count, and zero hits
						// show the empty hint.
						results.clear();
						results.addAll(response.getData().getQuestionInfo());
						resultAdapter.notifyDataSetChanged();
						handler.sendEmptyMessage(1);
					}
				});
	}

	@NBSInstrumented
	static class SearchClearClick implements View.OnClickListener {
		final CC_SearchActivity activity;

		SearchClearClick(CC_SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		@Instrumented
		public void onClick(View view) {
			NBSEventTraceEngine.onClickEventEnter(view, this);
			VdsAgent.onClick(this, view);
			// Empties the field only; the panels and the last results stay as they are.
			this.activity.searchEt.setText("");
			NBSEventTraceEngine.onClickEventExit();
		}
	}

	@NBSInstrumented
	static class SearchGoClick implements View.OnClickListener {
		final CC_SearchActivity activity;

		SearchGoClick(CC_SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		@Instrumented
		public void onClick(View view) {
			NBSEventTraceEngine.onClickEventEnter(view, this);
			VdsAgent.onClick(this, view);
			if (this.activity.searchEt.getText().toString() != null && !this.activity.searchEt.getText().toString().equals("")) {
				// Message 0 switches to the result panel before the request goes out, so that
				// panel is up while the reply is pending.
				this.activity.handler.sendEmptyMessage(0);
				this.activity.search();
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	}

	static class SearchFocusWatcher implements View.OnFocusChangeListener {
		final CC_SearchActivity activity;

		SearchFocusWatcher(CC_SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			// Only gaining focus acts; losing it, as search() forces, changes nothing.
			if (hasFocus) {
				this.activity.handler.sendEmptyMessage(2);
			}
		}
	}

	@NBSInstrumented
	static class HistoryItemClick implements AdapterView.OnItemClickListener {
		final CC_SearchActivity activity;

		HistoryItemClick(CC_SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		@Instrumented
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			NBSEventTraceEngine.onItemClickEnter(view, position, this);
			VdsAgent.onItemClick(this, adapterView, view, position, id);
			// Fills the field with the chosen entry, turned into text by string concatenation; it
			// does not start a search, so the user still has to send it.
			this.activity.searchEt.setText(new StringBuilder().append("").append(this.activity.historyAdapter.getItem(position)).toString());
			NBSEventTraceEngine.onItemClickExit();
		}
	}

	@NBSInstrumented
	static class ResultPanelClick implements View.OnClickListener {
		final CC_SearchActivity activity;

		ResultPanelClick(CC_SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		@Instrumented
		public void onClick(View view) {
			NBSEventTraceEngine.onClickEventEnter(view, this);
			VdsAgent.onClick(this, view);
			NBSEventTraceEngine.onClickEventExit();
		}
	}

	@NBSInstrumented
	static class ClearHistoryClick implements View.OnClickListener {
		final CC_SearchActivity activity;

		ClearHistoryClick(CC_SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		@Instrumented
		public void onClick(View view) {
			NBSEventTraceEngine.onClickEventEnter(view, this);
			VdsAgent.onClick(this, view);
			// The adapter handles the clearing; nothing here reloads or hides the panel.
			this.activity.historyAdapter.clearHistory();
			NBSEventTraceEngine.onClickEventExit();
		}
	}

	@NBSInstrumented
	static class SearchBoxClick implements View.OnClickListener {
		final CC_SearchActivity activity;

		SearchBoxClick(CC_SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		@Instrumented
		public void onClick(View view) {
			NBSEventTraceEngine.onClickEventEnter(view, this);
			VdsAgent.onClick(this, view);
			// Tapping anywhere on the box focuses the field, which through SearchFocusWatcher
			// shows the history panel; if the field already has focus, no focus change occurs and
			// the panels stay as they are.
			this.activity.searchEt.requestFocus();
			NBSEventTraceEngine.onClickEventExit();
		}
	}

	static class SearchEditorAction implements TextView.OnEditorActionListener {
		final CC_SearchActivity activity;

		SearchEditorAction(CC_SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
			// The field's send action (its imeOptions is actionSend) or the Enter key, with non-empty input
			if ((actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) && this.activity.searchEt.getText().toString() != null && !this.activity.searchEt.getText().toString().equals("")) {
				// Same order as the go button: show the result panel first, then search.
				this.activity.handler.sendEmptyMessage(0);
				this.activity.search();
			}
			// Returning false leaves the action unconsumed, so the keyboard's default handling
			// still runs.
			return false;
		}
	}

	@NBSInstrumented
	static class BackClick implements View.OnClickListener {
		final CC_SearchActivity activity;

		BackClick(CC_SearchActivity activity) {
			this.activity = activity;
		}

		@Override
		@Instrumented
		public void onClick(View view) {
			NBSEventTraceEngine.onClickEventEnter(view, this);
			VdsAgent.onClick(this, view);
			// The result is set before finish so that it reaches the calling activity together
			// with the intent that names MainActivity.
			this.activity.setResult(76076, new Intent(this.activity, MainActivity.class));
			this.activity.finish();
			NBSEventTraceEngine.onClickEventExit();
		}
	}
}
