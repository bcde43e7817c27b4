/*
 * Exercises the wiki screens against a local server started fresh for each test: each test builds
 * an activity from an intent, polls the main looper until server answers show in its views, clicks
 * through, and where the server's state matters reads the same endpoints itself as user 1. Helpers
 * search a view tree for shown text, count RecyclerView rows, read a row's name and subscribe the
 * test to collect events on the EventBus.
 */
package com.melberix.box.module.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberix.box.R;
import com.melberix.box.event.WikiCollectEvent;
import com.melberix.box.module.login.AccountManager;
import com.melberix.box.module.works.DetailActivityTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.LocalServer;

/**
 * The wiki jobs against the local server: a book's detail and catalogue, reading a fanfic's
 * chapters, a comic section's pages, collecting, comments, the novel search and the ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class WikiTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
        // AccountManager is set up on each test's application before any screen asks it about the
        // login.
        AccountManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("melberix.server");
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 800 rounds of 25 ms; each round also moves the main looper's clock 20 ms, so work
        // posted with a delay, such as animations, runs too.
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }


    /** A wiki endpoint as user 1 sees it. */
    private JsonObject get(String path) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.url() + path))
                .header("Cookie", server.login(1).split(";")[0]).build();
        // Every answer is expected to be a JSON object; the body is parsed without checking the
        // status.
        return JsonParser.parseString(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    private static boolean shows(View view, String text) {
        // Depth-first search for a TextView that is shown and holds exactly the text; a hidden
        // match does not count.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private static <A extends Activity> A start(Class<A> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // extras alternate key and value; Integer values go in as int extras and any other value
        // is cast to String.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Idling right after the click runs what the click posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void detailAndCatalogue_reversedCatalogueOpensTheLastChapter() throws Exception {
        // Book 3 has no chapter read yet, so its read button offers 开始阅读.
        Wiki_ContenActivity unread = start(Wiki_ContenActivity.class, "id", "3", "type", 0, "isCollect", "false");
        View root = unread.getWindow().getDecorView();
        // Waits for both the title and the chapter ids, which the detail screen fills in from the
        // server.
        await(() -> shows(root, "班级里的小发明家") && !unread.sectionIds.isEmpty());
        assertTrue(shows(root, "编程小达人"));
        assertEquals("开始阅读", unread.readTv.getText().toString());

        Wiki_ContenActivity detail = start(Wiki_ContenActivity.class, "id", "1", "type", 0, "isCollect", "false");
        Wiki_ContenActivity book = detail;
        await(() -> book.sectionIds.size() == 3);
        click(detail.findViewById(R.id.tv_wiki_menu));
        Intent open = shadowOf(detail).getNextStartedActivity();
        Wiki_MenuActivity menu = Robolectric.buildActivity(Wiki_MenuActivity.class, open).setup().get();
        ListView list = (ListView) menu.findViewById(R.id.lv_wiki_menu);
        assertEquals("第一章 醒来", list.getAdapter().getItem(0));
        // The action toggles the list's order, so the first row becomes the third chapter.
        click(menu.findViewById(R.id.tv_wiki_menu_action));
        assertEquals("第三章 新朋友", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        Intent chapter = shadowOf(menu).getNextStartedActivity();
        assertEquals(Wiki_FanficActivity.class.getName(), chapter.getComponent().getClassName());
        // Picking the top row of the reversed list opens the reader at that chapter, id 13, of
        // book 1.
        assertEquals("13", chapter.getStringExtra("fanfic"));
        assertEquals("1", chapter.getStringExtra("id"));
    }

    @Test
    public void readNovel_forwardAndBack_tipsAtTheEnds_reversed_andContinuedFromTheDetail() throws Exception {
        Wiki_FanficActivity reader = start(Wiki_FanficActivity.class, "id", "2", "fanfic", "21");
        // Book 2 opened at chapter 21 starts on 上篇 and knows both chapter ids.
        await(() -> "上篇 森林的门".equals(reader.titleTv.getText().toString()) && reader.chapterIds.size() == 2);
        click(reader.findViewById(R.id.tv_fanfic_prev));
        // The first chapter has no previous one, so the reader only shows a toast.
        assertEquals("已经是第一章", ShadowToast.getTextOfLatestToast());
        click(reader.findViewById(R.id.tv_fanfic_next));
        await(() -> "下篇 打开的门".equals(reader.titleTv.getText().toString()));
        assertEquals("重复十次，门终于开了，里面是一片发光的花园。", reader.contentTv.getText().toString());
        click(reader.findViewById(R.id.tv_fanfic_next));
        // Past the last chapter the reader again only shows a toast.
        assertEquals("已经是最新章节", ShadowToast.getTextOfLatestToast());

        // reversed: "previous" still goes back a chapter
        click(reader.findViewById(R.id.tv_fanfic_reverse));
        click(reader.findViewById(R.id.tv_fanfic_prev));
        await(() -> "上篇 森林的门".equals(reader.titleTv.getText().toString()));
        click(reader.findViewById(R.id.tv_fanfic_next));
        await(() -> "下篇 打开的门".equals(reader.titleTv.getText().toString()));

        // the chapter list slides up from the bar; a row loads its chapter and the list goes away
        click(reader.findViewById(R.id.tv_fanfic_catalog));
        // One second of looper time lets the list's slide-in finish before its visibility is
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(reader.menuLayout.isShown());
        ((ListView) reader.findViewById(R.id.lv_fanfic_chapters)).performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> "上篇 森林的门".equals(reader.titleTv.getText().toString()));
        assertEquals(View.GONE, reader.menuLayout.getVisibility());

        // the detail page continues from the chapter read last
        Wiki_ContenActivity detail = start(Wiki_ContenActivity.class, "id", "2", "type", 0, "isCollect", "false");
        await(() -> !detail.sectionIds.isEmpty());
        // The detail screen now offers 继续阅读, and its button reopens chapter 21, the last one
        // loaded.
        assertEquals("继续阅读", detail.readTv.getText().toString());
        click(detail.readTv);
        assertEquals("21", shadowOf(detail).getNextStartedActivity().getStringExtra("fanfic"));
    }

    @Test
    public void comicSection_showsItsPages() throws Exception {
        Wiki_ContenActivity detail = start(Wiki_ContenActivity.class, "id", "1", "type", 1, "isCollect", "false");
        // With type 1, book 1 is a comic with two sections.
        await(() -> detail.sectionIds.size() == 2);
        assertEquals("像素猫冒险记", detail.titleTv.getText().toString());
        click(detail.readTv);
        Intent open = shadowOf(detail).getNextStartedActivity();
        // The read button passes the section as contentid 101; the comic reader built from that
        // intent lists two pages.
        assertEquals("101", open.getStringExtra("contentid"));
        Wiki_ComicActivity comic = Robolectric.buildActivity(Wiki_ComicActivity.class, open).setup().get();
        await(() -> rows(comic, R.id.rv_comic_pages) == 2);
    }

    /**
     * Filled by onCollect while this test object is registered on the default EventBus.
     */
    private final List<WikiCollectEvent> events = new ArrayList<>();

    @Subscribe
    public void onCollect(WikiCollectEvent event) {
        events.add(event);
    }

    @Test
    public void collectAndUncollect_theCollectionListSeesIt() throws Exception {
        DetailActivityTest.login("13800000001");
        EventBus.getDefault().register(this);
        Wiki_ContenActivity detail = start(Wiki_ContenActivity.class, "id", "4", "type", 0, "isCollect", "false");
        click(detail.findViewById(R.id.tv_wiki_collect));
        await(() -> "已收藏".equals(detail.collectTv.getText().toString()));
        // A single collect click posts exactly one event, for book 4 and marked collected.
        assertEquals(1, events.size());
        assertTrue(events.get(0).isCollected());
        assertEquals("4", events.get(0).getId());

        WikiListActvity mine = start(WikiListActvity.class, "type", 0);
        await(() -> shows(mine.getWindow().getDecorView(), "星际快递员"));
        // The collection list of type 0 then holds book 4, 星际快递员, as its only row.
        assertEquals(1, rows(mine, R.id.wiki_list_rv));
        // The server's own content list also marks the third item of its first group as collected.
        assertEquals("true", get("api/app/fanfic/content").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(2).getAsJsonObject().get("collected").getAsString());

        click(detail.findViewById(R.id.tv_wiki_collect));
        await(() -> "收藏".equals(detail.collectTv.getText().toString()));
        // Uncollecting empties the server's collection for user 1.
        assertEquals(0, get("api/app/fanfic/collection").getAsJsonArray("data").size());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void comments_readSentAndLiked() throws Exception {
        DetailActivityTest.login("13800000001");
        WikiCommentActivity comments = start(WikiCommentActivity.class, "id", "1", "type", 0);
        await(() -> rows(comments, R.id.swipe_target) == 2);
        assertTrue(shows(comments.getWindow().getDecorView(), "第二章的正方形我也画出来了。"));

        click(comments.iv_send_comment);
        // An empty comment is refused locally with a toast, so the list keeps two rows.
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
        comments.et_input.setText("我也想要一个机器人");
        click(comments.iv_send_comment);
        await(() -> rows(comments, R.id.swipe_target) == 3);
        JsonArray list = get("api/fanfic/comments/list/1?page=1").getAsJsonObject("data").getAsJsonArray("commentList");
        // The new comment comes first in the server's first page, under the logged-in user's
        // nickname.
        assertEquals("我也想要一个机器人", list.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("小创客", list.get(0).getAsJsonObject().get("nickname").getAsString());

        // Row count and laid-out children differ; the like button is only reachable once three
        // rows are on screen.
        await(() -> comments.rv_community_comment.getChildCount() == 3);
        TextView like = (TextView) comments.rv_community_comment.getChildAt(1).findViewById(R.id.tv_comment_zan);
        assertEquals("赞 0", like.getText().toString());
        click(like);
        // A like turns 赞 0 into 已赞 1 and raises the server's zan_num for the comment at the same
        // position.
        await(() -> "已赞 1".equals(like.getText().toString()));
        assertEquals(1, get("api/fanfic/comments/list/1?page=1").getAsJsonObject("data").getAsJsonArray("commentList")
                .get(1).getAsJsonObject().get("zan_num").getAsInt());
    }

    @Test
    public void novelSearch_byTypeStatusAndOrder() throws Exception {
        NovelSearchActivity search = Robolectric.buildActivity(NovelSearchActivity.class,
                NovelSearchActivity.newIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        View root = search.getWindow().getDecorView();
        // Four novels load along with four type choices before any filter is chosen.
        await(() -> rows(search, R.id.swipe_target) == 4 && search.typeSp.getAdapter().getCount() == 4);
        assertEquals("班级里的小发明家", name(search, 0));

        search.typeSp.setSelection(3);
        // Type 3 leaves two novels and status 2 then one, 星际快递员, whose type, status and count line
        // reads /科幻/已完结/150.
        await(() -> rows(search, R.id.swipe_target) == 2);
        search.statusSp.setSelection(2);
        await(() -> rows(search, R.id.swipe_target) == 1);
        assertEquals("星际快递员", name(search, 0));
        assertTrue(shows(root, "/科幻/已完结/150"));

        // one filter at a time, each answered before the next
        search.typeSp.setSelection(0);
        await(() -> rows(search, R.id.swipe_target) == 2 && "魔法森林的秘密".equals(name(search, 0)));
        search.statusSp.setSelection(0);
        // With both filters back at 0 all four return in the first order; sort 1 then puts 魔法森林的秘密
        // first.
        await(() -> rows(search, R.id.swipe_target) == 4 && "班级里的小发明家".equals(name(search, 0)));
        search.sortSp.setSelection(1);
        await(() -> "魔法森林的秘密".equals(name(search, 0)));
    }

    private static String name(Activity activity, int row) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // Only laid-out rows have a view; for any other row the list is scrolled there and null
        // returned, so a later poll can read it.
        View child = rv.getLayoutManager().findViewByPosition(row);
        if (child == null) {
            rv.scrollToPosition(row);
        }
        return child == null ? null : ((TextView) child.findViewById(R.id.name_tv)).getText().toString();
    }

    @Test
    public void ranking_mostReadFirst_rowOpensTheDetail() throws Exception {
        NovelsRanksActivity ranks = Robolectric.buildActivity(NovelsRanksActivity.class,
                NovelsRanksActivity.newIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        await(() -> rows(ranks, R.id.swipe_target) == 4 && name(ranks, 0) != null);
        assertEquals("魔法森林的秘密", name(ranks, 0));
        // The row's container view carries the click that opens the book's detail, here book 2.
        click(ranks.container.getLayoutManager().findViewByPosition(0).findViewById(R.id.container));
        Intent open = shadowOf(ranks).getNextStartedActivity();
        assertEquals(Wiki_ContenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));
        // Row 3 may not be laid out on the first try, so the last-ranked name is polled.
        await(() -> "班级里的小发明家".equals(name(ranks, 3)));
    }
}
