/*
 * Reader for one fanfic chapter, with a chapter list in a menu that slides up. onCreate reads the
 * work id and starting chapter and wires the list and bar to listener objects that are given this
 * activity. It hides the menu after the first layout, then fires the chapter-list request and the
 * first chapter request without waiting between them. loadChapter shows a chapter's title and
 * text, scrolls to the top and updates the NovelRecord for this fanfic. The menu state fields and
 * the methods showMenu, hideMenu, loadChapter, reverseChapters and showMessage are
 * package-visible, beside those listener objects.
 */
package com.melberix.box.module.wiki;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.R;
import com.melberix.box.database.DatabaseManager;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.gsonJBean.Wiki_Content;
import com.melberix.box.gsonJBean.Wiki_Novel_Section;
import com.melberix.box.http.WikiService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseSubscriber;
import com.melberix.box.model.NovelRecord;
import com.melberix.box.module.base.CmBaseActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 同人阅读: the chapter "fanfic" of the fanfic "id". Previous / next, a chapter list in a menu that
 * slides up from the bottom bar (its order can be reversed); the chapter read is kept in NovelRecord.
 */
public class Wiki_FanficActivity extends CmBaseActivity<IPresenter> {
    @Inject WikiService wikiService;

    /**
     * True while a slide runs; cleared in the animation's end action.
     */
    boolean animating;
    boolean menuShowing;
    boolean reversed;
    /**
     * Offset below the resting position: showMenu starts the menu from here and hideMenu slides it
     * back here.
     */
    int menuHeight;
    /**
     * Position of the shown chapter in chapterIds, set once the chapter list has loaded.
     */
    int currentIndex;
    View menuLayout;
    View overlayView;
    List<String> chapterIds = new ArrayList<>();
    private List<String> chapterTitles = new ArrayList<>();
    private ArrayAdapter<String> chapterAdapter;
    private String novelId;
    TextView titleTv, contentTv, reverseTv;

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    protected int contentViewId() {
        return R.layout.activity_wiki_fanfic;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        novelId = getIntent().getStringExtra("id");
        final String first = getIntent().getStringExtra("fanfic");
        titleTv = (TextView) findViewById(R.id.tv_fanfic_title);
        contentTv = (TextView) findViewById(R.id.tv_fanfic_content);
        reverseTv = (TextView) findViewById(R.id.tv_fanfic_reverse);
        menuLayout = findViewById(R.id.ll_fanfic_menu);
        overlayView = findViewById(R.id.v_fanfic_overlay);
        ListView chapters = (ListView) findViewById(R.id.lv_fanfic_chapters);
        chapterAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, chapterTitles);
        chapters.setAdapter(chapterAdapter);
        chapters.setOnItemClickListener(new FanficItemClickListener(this));
        findViewById(R.id.tv_fanfic_catalog).setOnClickListener(new FanficBottomBarClickListener(this));
        overlayView.setOnClickListener(new FanficToggleClickListener(this));
        findViewById(R.id.iv_fanfic_menu_close).setOnClickListener(new FanficToggleClickListener2(this));
        menuLayout.setOnClickListener(new FanficNoopClickListener(this));
        findViewById(R.id.tv_fanfic_next).setOnClickListener(new FanficNextChapterClickListener(this));
        findViewById(R.id.tv_fanfic_prev).setOnClickListener(new FanficPrevChapterClickListener(this));
        reverseTv.setOnClickListener(new FanficReverseClickListener(this));
        findViewById(R.id.tv_fanfic_back).setOnClickListener(new FanficFinishClickListener(this));
        // the menu is laid out once so its height is known, then hidden
        menuLayout.post(new FanficHideViewsRunnable(this));

        wikiService.fanficDetail(novelId)
                .compose(new IOTransformer<>())
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseSubscriber<Wiki_Content.WC_Data>() {
                    @Override
                    public void onSuccess(ResponseBody<Wiki_Content.WC_Data> response) {
                        chapterIds.clear();
                        chapterTitles.clear();
                        for (Wiki_Content.WC_Data.SectionList section : response.getData().sectionList) {
                            chapterIds.add(section.id);
                            chapterTitles.add(section.title);
                        }
                        chapterAdapter.notifyDataSetChanged();
                        // indexOf gives -1 when first is absent or null, and max clamps that to 0.
                        // Example: ids [a, b, c] with first "b" give 1; first "z" gives 0.
                        currentIndex = Math.max(0, chapterIds.indexOf(first));
                    }
                });
        // Starts at the same time as the list request; the two responses can arrive in either
        // order.
        loadChapter(first);
    }

    void loadChapter(final String chapterId) {
        wikiService.fanficSection(chapterId)
                .compose(new IOTransformer<>())
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseSubscriber<Wiki_Novel_Section.Section_Data>() {
                    @Override
                    public void onSuccess(ResponseBody<Wiki_Novel_Section.Section_Data> response) {
                        titleTv.setText(response.getData().section.title);
                        contentTv.setText(response.getData().section.content);
                        ((ScrollView) findViewById(R.id.sv_fanfic)).scrollTo(0, 0);
                        // Saved on every successful chapter load, so the detail page resumes at
                        // this chapter.
                        saveRecord(chapterId);
                    }
                });
    }

    /**
     * Same update-or-create as the comic reader: the loop does not stop at a match, so the last
     * matching record is updated, and one is created if none matches.
     */
    private void saveRecord(String chapterId) {
        Realm realm = DatabaseManager.getRealm();
        realm.beginTransaction();
        NovelRecord record = null;
        for (NovelRecord r : realm.where(NovelRecord.class).findAll()) {
            if (novelId.equals(r.realmGet$novelId())) {
                record = r;
            }
        }
        if (record == null) {
            record = realm.createObject(NovelRecord.class);
            record.realmSet$novelId(novelId);
        }
        record.realmSet$chapterId(chapterId);
        realm.commitTransaction();
    }

    void showMenu() {
        menuShowing = true;
        animating = true;
        menuLayout.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
        // Starts off-screen at menuHeight before animating to 0, so the menu slides up from the
        // bottom.
        menuLayout.setTranslationY(menuHeight);
        menuLayout.animate().translationY(0).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                animating = false;
            }
        });
    }

    void hideMenu() {
        menuShowing = false;
        animating = true;
        // The views go GONE only in the end action, so the overlay stays visible until the 200 ms
        // slide finishes.
        menuLayout.animate().translationY(menuHeight).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                menuLayout.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
                animating = false;
            }
        });
    }

    void reverseChapters() {
        // Both lists turn round together to stay index-aligned. Example: [a, b, c] becomes [c, b,
        // a].
        Collections.reverse(chapterIds);
        Collections.reverse(chapterTitles);
        chapterAdapter.notifyDataSetChanged();
        reversed = !reversed;
        // Shows 正序 while reversed and 倒序 otherwise.
        reverseTv.setText(reversed ? "正序" : "倒序");
    }

    /**
     * Shortcut that always uses TOAST_WARNING.
     */
    void showMessage(String message) {
        showMessage(message, MessageType.TOAST_WARNING);
    }
}
