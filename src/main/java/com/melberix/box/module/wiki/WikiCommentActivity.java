/*
 * Comment screen for the work given by the intent's "id". type 0 selects the fanfic endpoints and
 * any other value selects the comic ones. loadComments fetches a page, and it sets page and
 * totalPage from every successful response. onLoadMore uses these two fields to stop at the last
 * page. sendComment posts the typed text and puts the returned comment at the top of the list.
 */
package com.melberix.box.module.wiki;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.android.common.utils.SoftInputUtils;
import com.melberix.box.R;
import com.melberix.box.adapter.CommentAdapter;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.PraiseService;
import com.melberix.box.http.WikiService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseSubscriber;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.pojo.CommentData;
import com.melberix.box.pojo.ICommentItem;
import com.melberix.box.pojo.WikiCommentData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 评论: the comments of the fanfic (type 0) or comic (type 1) "id", page by page up to total_page,
 * with likes and a comment box.
 */
public class WikiCommentActivity extends CmBaseActivity<IPresenter> implements OnRefreshListener, OnLoadMoreListener {
    @Inject WikiService wikiService;
    @Inject PraiseService praiseService;

    RecyclerView rv_community_comment;
    SwipeToLoadLayout swipeToLoadLayout;
    ImageView iv_send_comment;
    RelativeLayout rl_input;
    RelativeLayout rl_communitycomment;
    EditText et_input;

    private String id;
    private int type;
    private int page = 1;
    /**
     * Starts at 1 until the first response reports total_page.
     */
    private int totalPage = 1;
    private List<ICommentItem> comments = new ArrayList<>();
    private CommentAdapter adapter;

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    protected int contentViewId() {
        return R.layout.activity_community_comment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("评论");
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        // The same type decides the adapter kind: 0 is fanfic, anything else is comic.
        adapter = new CommentAdapter(this, comments, praiseService, type == 0 ? CommentAdapter.KIND_FANFIC : CommentAdapter.KIND_COMIC);
        rv_community_comment.setLayoutManager(new LinearLayoutManager(this));
        rv_community_comment.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        iv_send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed first, so input made only of spaces is refused as empty.
                String text = et_input.getText().toString().trim();
                if (text.isEmpty()) {
                    showMessage("评论不能为空！", MessageType.TOAST_WARNING);
                } else {
                    sendComment(text);
                }
            }
        });
        loadComments(1);
    }

    @Override
    public void onRefresh() {
        loadComments(1);
    }

    @Override
    public void onLoadMore() {
        // Example: with total_page 3 and page 3, no request is made and only the loading spinner
        // is stopped.
        if (page < totalPage) {
            loadComments(page + 1);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    private void loadComments(final int wanted) {
        (type == 0 ? wikiService.getFanficComments(id, wanted) : wikiService.getComicComments(id, wanted))
                .compose(new IOTransformer<>())
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseSubscriber<WikiCommentData>() {
                    @Override
                    public void onSuccess(ResponseBody<WikiCommentData> response) {
                        if (wanted == 1) {
                            comments.clear();
                        }
                        comments.addAll(response.getData().getCommentList());
                        // Unlike the novel lists, page is set even when the returned page is
                        // empty, because the end is detected through totalPage instead.
                        page = wanted;
                        // Every successful load refreshes the total, so comments posted since the
                        // last load can raise it.
                        totalPage = response.getData().getTotal_page();
                        adapter.notifyDataSetChanged();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onFailure(ResponseBody<WikiCommentData> response) {
                        super.onFailure(response);
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                });
    }

    private void sendComment(String text) {
        Map<String, Object> body = new HashMap<>();
        // The request body is a map with the single key "content".
        body.put("content", text);
        (type == 0 ? wikiService.sendFanficComment(id, body) : wikiService.sendComicComment(id, body))
                .compose(new IOTransformer<>())
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseSubscriber<CommentData>() {
                    @Override
                    public void onSuccess(ResponseBody<CommentData> response) {
                        // The box is cleared only on success, so after a failed send the text is
                        // still there to try again.
                        et_input.setText("");
                        SoftInputUtils.hideSoftInput(et_input);
                        // the newest comment comes first
                        comments.add(0, response.getData().getReplyInfo());
                        // The new comment is inserted at index 0 instead of reloading, so page and
                        // totalPage stay as they were.
                        adapter.notifyDataSetChanged();
                        // Scrolls to the top so the comment just inserted is visible.
                        rv_community_comment.scrollToPosition(0);
                    }
                });
    }
}
