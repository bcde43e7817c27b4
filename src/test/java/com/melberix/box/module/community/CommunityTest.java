/*
 * Exercises the community screens against a local server that is started fresh before each test
 * and stopped after it, so posts, replies and likes made in one test do not reach another. call()
 * and replies() talk to the server directly, as another client, to seed data or read what the app
 * sent. shows() searches a view tree for visible text, rows() counts a list's items, start()
 * builds a screen from string extras, and await() polls with the looper and clock moving. Several
 * tests log in through the helper in DetailActivityTest before they open screens that need an
 * account.
 */
package com.melberix.box.module.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberix.box.R;
import com.melberix.box.fragments.CommunityFragment;
import com.melberix.box.module.discovery.SearchActivity;
import com.melberix.box.module.login.AccountManager;
import com.melberix.box.module.login.LoginFirstV2;
import com.melberix.box.module.mine.PersonHomeActivity;
import com.melberix.box.module.welcome.MainActivity;
import com.melberix.box.module.works.DetailActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.LocalServer;

/**
 * The community jobs against the local server: the list (refresh, load more), a post and its
 * replies, replying, liking, a new post with its draft, my posts and replies, search with history.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
        // The account manager is set up with the test application before any test logs in or
        // builds a screen.
        AccountManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("melberix.server");
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms sleeps, about 5 s. Each round also runs 20 ms of the main
        // looper's clock, so posted frames and delayed work run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            // frames too, so lists lay out their rows
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }


    /** A community endpoint called as another client would (a session of user 2 when asked). */
    private JsonObject call(String method, String path, String json, boolean loggedIn) throws Exception {
        // A null json sends no body, as used for GET. Any other value is sent as the request body
        // with the given method.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.url() + path))
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (loggedIn) {
            // Only the text before the first semicolon of what server.login(2) returns goes into
            // the Cookie header.
            request.header("Cookie", server.login(2).split(";")[0]);
        }
        String body = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
        // The body must be a JSON object, because any other body makes getAsJsonObject throw.
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private JsonArray replies(String postId) throws Exception {
        // Reads data.replyInfo of a post. The tests take index 0 as the first reply and the last
        // index as the newest one.
        return call("GET", "api/forum/reply-api/question/" + postId, null, false)
                .getAsJsonObject("data").getAsJsonArray("replyInfo");
    }

    private static boolean shows(View view, String text) {
        // isShown() keeps hidden views with matching text from counting, and the text must match
        // exactly, not as a substring.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The search goes depth first and stops at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int rows(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    private static <A extends Activity> A start(Class<A> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras go in as key, value pairs. For example start(X, "id", "3") puts id="3" as a
        // String, and an odd count would throw at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void communityTab_listsPosts_loadsMore_refreshesPageOne_asksToLogInForMessages() throws Exception {
        // Eight posts are created as user 2 before the tab is built, so the first page is full and
        // a second page exists.
        for (int i = 1; i <= 8; i++) {
            call("POST", "api/forum/question-api", "{\"title\":\"帖子" + i + "\",\"content\":\"内容\"}", true);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommunityFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) {
                // If there is more than one CommunityFragment, the last one found is used. If
                // there is none, tab stays null and getView() throws.
                tab = (CommunityFragment) f;
            }
        }
        View root = tab.getView();
        // pinned first, then the newest
        await(() -> shows(root, "社区公约：发帖前请先阅读") && shows(root, "帖子8"));
        // The first page holds 10 rows.
        assertEquals(10, rows(root, R.id.swipe_target));

        // The first load more adds 2 rows, from 10 to 12. The second finds nothing more, so a
        // fixed wait followed by an assert checks that the count stays at 12.
        tab.onLoadMore();
        await(() -> rows(root, R.id.swipe_target) == 12);
        tab.onLoadMore();
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(12, rows(root, R.id.swipe_target));

        tab.onRefresh();
        // A refresh reloads page one only, so the list drops back from 12 to 10 rows.
        await(() -> rows(root, R.id.swipe_target) == 10);

        // logged out, messages ask to log in first
        root.findViewById(R.id.iv_OpenMsg).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LoginFirstV2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void post_showsItsContentAndReplies_andALikeReachesTheServer() throws Exception {
        // Logs in as a local account, so likes and replies are made as that user.
        DetailActivityTest.login("13800000001");
        CommunityContentActivity post = start(CommunityContentActivity.class, "id", "3");
        View root = post.getWindow().getDecorView();
        await(() -> shows(root, "也可以看看课程里讲物理运动的那一节。"));
        // Post 3 has two replies on the server.
        assertEquals(2, rows(root, R.id.comments_rv));
        assertEquals("角色怎样才能跳得更高？", post.titleTv.getText().toString());
        assertEquals("编程小达人", post.userNameTv.getText().toString());
        assertEquals(View.GONE, post.commentTipTv.getVisibility());
        post.userNameTv.performClick();
        ShadowLooper.idleMainLooper();
        Intent author = shadowOf(post).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), author.getComponent().getClassName());
        // 0 is the default, so a missing extra would fail the check against user 2.
        assertEquals(2L, author.getLongExtra("box_userId", 0));

        // The first reply's row exists only because await ran frames that laid the list out.
        TextView like = (TextView) post.commentsRv.getChildAt(0).findViewById(R.id.tv_comment_zan);
        assertEquals("赞 0", like.getText().toString());
        like.performClick();
        // Each click toggles the like. The label goes from count 0 to liked with count 1, and the
        // server's zan_num for that reply goes from 0 to 1. The second click turns both back.
        await(() -> "已赞 1".equals(like.getText().toString()));
        assertEquals(1, replies("3").get(0).getAsJsonObject().get("zan_num").getAsInt());

        like.performClick();
        await(() -> "赞 0".equals(like.getText().toString()));
        assertEquals(0, replies("3").get(0).getAsJsonObject().get("zan_num").getAsInt());
    }

    @Test
    public void allReplies_emptyReplyRefused_replySentAndShown() throws Exception {
        DetailActivityTest.login("13800000001");
        CommunityCommentActivity comments = start(CommunityCommentActivity.class, "id", "2");
        View root = comments.getWindow().getDecorView();
        // Post 2 starts with one reply.
        await(() -> rows(root, R.id.swipe_target) == 1);

        comments.sendCommentIv.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
        // An empty send shows a toast and leaves the server with its single reply.
        assertEquals(1, replies("2").size());

        comments.inputEt.setText("我也想玩");
        comments.sendCommentIv.performClick();
        await(() -> rows(root, R.id.swipe_target) == 2);
        // The new reply is second on the server, and its nickname comes from the logged-in
        // account, not from the client.
        JsonObject sent = replies("2").get(1).getAsJsonObject();
        assertEquals("我也想玩", sent.get("content").getAsString());
        assertEquals("小创客", sent.get("nickname").getAsString());
        // The input is emptied once the reply has been sent.
        assertEquals("", comments.inputEt.getText().toString());
    }

    @Test
    public void newPost_draftKeptAndRestored_emptyTitleRefused_publishedPostInTheList() throws Exception {
        DetailActivityTest.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_new_forum).performClick();
        ShadowLooper.idleMainLooper();
        // The intent is captured once and reused to build the editor three times, so the draft is
        // tested across separate instances.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;

        Community_Forum forum = Robolectric.buildActivity(Community_Forum.class, open).setup().get();
        forum.titleEdit.setText("我的草稿");
        forum.contentEdit.setText("还没写完");
        forum.onBackPressed();
        // Back with unsaved text does not finish the editor. Saving the draft does finish it, and
        // the result code is 76076.
        assertFalse(forum.isFinishing());
        forum.findViewById(R.id.tv_forum_save).performClick();
        assertTrue(forum.isFinishing());
        assertEquals(76076, shadowOf(forum).getResultCode());

        // A new editor built from the same intent fills both fields from the saved draft.
        forum = Robolectric.buildActivity(Community_Forum.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("我的草稿", forum.titleEdit.getText().toString());
        assertEquals("还没写完", forum.contentEdit.getText().toString());

        forum.titleEdit.setText("");
        // Publishing with an empty title is refused with a toast, and the editor stays open.
        forum.findViewById(R.id.tv_forum_publish).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        forum.titleEdit.setText("我的新帖");
        forum.contentEdit.setText("写完了");
        forum.findViewById(R.id.tv_forum_publish).performClick();
        Community_Forum published = forum;
        // Publishing goes through the server, so the test waits for the editor to finish instead
        // of checking at once.
        await(published::isFinishing);
        assertEquals(76076, shadowOf(published).getResultCode());

        // Robolectric does not deliver results between activities, so the editor's result is
        // handed back to MainActivity by hand before its list is checked.
        shadowOf(main).receiveResult(open, 76076, shadowOf(published).getResultIntent());
        await(() -> shows(main.getWindow().getDecorView(), "我的新帖"));
        // The pinned post stays at index 0 of page one, so the newest post is at index 1.
        JsonObject newest = call("GET", "api/forum/question-api?page=1", null, false)
                .getAsJsonObject("data").getAsJsonArray("questionInfo").get(1).getAsJsonObject();
        assertEquals("我的新帖", newest.get("title").getAsString());
        assertEquals("小创客", newest.get("authorNickname").getAsString());

        // published: the draft is gone
        forum = Robolectric.buildActivity(Community_Forum.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        // Once the post is published, a new editor starts with an empty title.
        assertEquals("", forum.titleEdit.getText().toString());
    }

    @Test
    public void myPostsAndMyReplies() throws Exception {
        DetailActivityTest.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_OpenMsg).performClick();
        ShadowLooper.idleMainLooper();
        // Logged in, the messages button starts Community_Msg for a result instead of asking to
        // log in.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        Community_Msg msg = Robolectric.buildActivity(Community_Msg.class, open).setup().get();
        msg.findViewById(R.id.rl_reply).performClick();
        ShadowLooper.idleMainLooper();
        Intent replied = shadowOf(msg).getNextStartedActivityForResult().intent;
        // The replies entry and the my-posts entry open the same activity class, and only their
        // intents differ. Here the list shows the one post this user replied to.
        Activity list = Robolectric.buildActivity(Community_MyPostActivity.class, replied).setup().get();
        await(() -> rows(list.getWindow().getDecorView(), R.id.rv_my_post) == 1);
        assertTrue(shows(list.getWindow().getDecorView(), "角色怎样才能跳得更高？"));

        msg.findViewById(R.id.rl_mine).performClick();
        ShadowLooper.idleMainLooper();
        Intent mine = shadowOf(msg).getNextStartedActivityForResult().intent;
        Activity posts = Robolectric.buildActivity(Community_MyPostActivity.class, mine).setup().get();
        // The my-posts intent lists the user's two posts.
        await(() -> rows(posts.getWindow().getDecorView(), R.id.rv_my_post) == 2);
        assertTrue(shows(posts.getWindow().getDecorView(), "分享一个画星星的办法"));
        // my own posts show no publish time
        assertFalse(posts.findViewById(R.id.tv_time).isShown());
    }

    @Test
    public void search_findsPosts_keepsHistory_clearsIt() throws Exception {
        CC_SearchActivity search = start(CC_SearchActivity.class);
        View root = search.getWindow().getDecorView();
        search.searchEt.setText("星星");
        search.findViewById(R.id.tv_search_go).performClick();
        // The first search term matches one post.
        await(() -> rows(root, R.id.rv_search_result) == 1);
        assertTrue(shows(root, "分享一个画星星的办法"));

        search.searchEt.setText("没有这个词");
        // The send action of the keyboard also starts a search, not only the go button.
        search.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A term with no match shows the empty-result text.
        await(() -> shows(root, "没有找到相关帖子"));

        search = start(CC_SearchActivity.class);
        ListView history = (ListView) search.findViewById(R.id.lv_search_history);
        // A new search screen reads the stored history, with the latest term first. So position 1
        // is the first term searched, and clicking it puts that term back into the input.
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("没有这个词", history.getAdapter().getItem(0));
        history.performItemClick(null, 1, 1);
        assertEquals("星星", search.searchEt.getText().toString());

        // A search on the works screen stores a term in its own history.
        SearchActivity works = start(SearchActivity.class);     // the works search keeps its own history
        ((EditText) works.findViewById(R.id.ed_Search)).setText("迷宫");
        ((EditText) works.findViewById(R.id.ed_Search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.findViewById(R.id.tv_clear_history).performClick();
        // Clearing the community history empties only that list, and the works search still has
        // its one entry.
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(1, rows(start(SearchActivity.class).getWindow().getDecorView(), R.id.recycleview_history_works));
    }
}
