/*
 * Detail page for one work. Type 0 selects the fanfic endpoints and NovelRecord, and any other
 * type selects the comic endpoints and ComicRecord. onCreate reads id, type and isCollect, wires
 * the five click targets, shows the collect label and starts loadDetail, which fills the header
 * and the parallel sectionIds and sectionTitles lists. onResume rereads the local reading record
 * so the read label follows what a reader screen saved. read and the catalogue rely on sectionIds,
 * which stay empty until the detail request succeeds.
 */
package com.melberix.box.module.wiki;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.R;
import com.melberix.box.database.DatabaseManager;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.event.WikiCollectEvent;
import com.melberix.box.gsonJBean.Wiki_Commic;
import com.melberix.box.gsonJBean.Wiki_Content;
import com.melberix.box.http.WikiService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseSubscriber;
import com.melberix.box.model.ComicRecord;
import com.melberix.box.model.NovelRecord;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.utils.UriUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 作品详情: a fanfic (type 0) or comic (type 1) with its sections. Collect / uncollect (posts a
 * WikiCollectEvent), the catalogue, start or continue reading (from the reading record) and the
 * comments.
 */
public class Wiki_ContenActivity extends CmBaseActivity<IPresenter> implements View.OnClickListener {
    @Inject WikiService wikiService;
    @Inject EventBus eventBus;

    TextView titleTv, authorTv, infoTv, introTv, collectTv, readTv;
    SimpleDraweeView coverSv;

    String id;
    /**
     * 0 means fanfic; every other value is handled as a comic in loadDetail, lastRead,
     * toggleCollect and read.
     */
    int type;
    /**
     * Only the exact string "true" counts; a missing extra, "True" or "1" all give false.
     */
    boolean collected;
    /**
     * These two lists are kept index-aligned: position i in each describes the same section. They
     * are always cleared and refilled together.
     */
    ArrayList<String> sectionIds = new ArrayList<>();
    ArrayList<String> sectionTitles = new ArrayList<>();

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    protected int contentViewId() {
        return R.layout.activity_wiki_content;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        collected = "true".equals(getIntent().getStringExtra("isCollect"));
        titleTv = (TextView) findViewById(R.id.tv_wiki_title);
        authorTv = (TextView) findViewById(R.id.tv_wiki_author);
        infoTv = (TextView) findViewById(R.id.tv_wiki_info);
        introTv = (TextView) findViewById(R.id.tv_wiki_intro);
        collectTv = (TextView) findViewById(R.id.tv_wiki_collect);
        readTv = (TextView) findViewById(R.id.tv_wiki_read);
        coverSv = (SimpleDraweeView) findViewById(R.id.sv_wiki_cover);
        for (int v : new int[]{R.id.iv_wiki_back, R.id.tv_wiki_collect, R.id.tv_wiki_menu, R.id.tv_wiki_read, R.id.tv_wiki_comment}) {
            findViewById(v).setOnClickListener(this);
        }
        // The label is set from the intent flag before the network request, so it shows at once.
        showCollected();
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again each time the user comes back from a reader. The
        // label therefore switches to 继续阅读 as soon as a reader has saved a record.
        readTv.setText(lastRead() == null ? "开始阅读" : "继续阅读");
    }

    private void loadDetail() {
        if (type == 0) {
            wikiService.fanficDetail(id)
                    .compose(new IOTransformer<>())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ResponseSubscriber<Wiki_Content.WC_Data>() {
                        @Override
                        public void onSuccess(ResponseBody<Wiki_Content.WC_Data> response) {
                            Wiki_Content.WC_Data.FanficInfo info = response.getData().fanficInfo;
                            // Numbers are concatenated as they come. Example: type name "X", 12000
                            // words and 300 views give "X / 12000字 / 300阅读".
                            show(info.title, info.nickname, info.fanfic_type_name + " / " + info.total_words + "字 / " + info.view_times + "阅读",
                                    info.introduction, info.cover_pic);
                            // Both lists are cleared before refilling, so a repeated response does
                            // not duplicate sections.
                            sectionIds.clear();
                            sectionTitles.clear();
                            for (Wiki_Content.WC_Data.SectionList section : response.getData().sectionList) {
                                sectionIds.add(section.id);
                                sectionTitles.add(section.title);
                            }
                        }
                    });
        } else {
            wikiService.comicDetail(id)
                    .compose(new IOTransformer<>())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ResponseSubscriber<Wiki_Commic.Comic_Data>() {
                        @Override
                        public void onSuccess(ResponseBody<Wiki_Commic.Comic_Data> response) {
                            Wiki_Commic.Comic_Data.Comic comic = response.getData().comic;
                            show(comic.title, comic.nickname, comic.update_day + " / " + comic.view_times + "阅读",
                                    comic.introduction, comic.cover_pic);
                            sectionIds.clear();
                            sectionTitles.clear();
                            for (Wiki_Commic.Comic_Data.Comic.ComicSectionList section : comic.comicSectionList) {
                                sectionIds.add(section.id);
                                sectionTitles.add(section.title);
                            }
                        }
                    });
        }
    }

    private void show(String title, String author, String info, String intro, String cover) {
        titleTv.setText(title);
        // TextUtils.isEmpty is true for both null and "", so either case shows 佚名.
        authorTv.setText(TextUtils.isEmpty(author) ? "佚名" : author);
        infoTv.setText(info);
        introTv.setText(intro);
        // When the cover is empty, the image view keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(cover)) {
            coverSv.setImageURI(UriUtil.parseUrl(cover));
        }
    }

    private void showCollected() {
        collectTv.setText(collected ? "已收藏" : "收藏");
    }

    /** The section read last (NovelRecord / ComicRecord), or null. */
    String lastRead() {
        if (type == 0) {
            for (NovelRecord record : DatabaseManager.getRealm().where(NovelRecord.class).findAll()) {
                if (id.equals(record.realmGet$novelId())) {
                    return record.realmGet$chapterId();
                }
            }
        } else {
            for (ComicRecord record : DatabaseManager.getRealm().where(ComicRecord.class).findAll()) {
                if (id.equals(record.realmGet$comicId())) {
                    return record.realmGet$sectionId();
                }
            }
        }
        return null;
    }

    private void toggleCollect() {
        // The target state is taken from collected at tap time. Because collected changes only on
        // success, two quick taps send the same request twice.
        final boolean add = !collected;
        String kind = type == 0 ? "fanfic" : "comic";
        (add ? wikiService.collect(kind, id) : wikiService.uncollect(kind, id))
                .compose(new IOTransformer<>())
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseSubscriber<Object>() {
                    @Override
                    public void onSuccess(ResponseBody<Object> response) {
                        // State, label and event change only after the server reports success; a
                        // failure leaves all three as they were.
                        collected = add;
                        showCollected();
                        eventBus.post(new WikiCollectEvent(type, id, add));
                    }
                });
    }

    private void read() {
        // Before the detail request has succeeded, or for a work with no sections, this only shows
        // a toast.
        if (sectionIds.isEmpty()) {
            showMessage("暂无章节", MessageType.TOAST_WARNING);
            return;
        }
        // The saved section wins over the first section; the saved id is not checked against
        // sectionIds.
        String section = lastRead();
        if (section == null) {
            section = sectionIds.get(0);
        }
        Intent intent = new Intent(this, type == 0 ? Wiki_FanficActivity.class : Wiki_ComicActivity.class);
        intent.putExtra("id", id);
        // The two readers read different keys: Wiki_FanficActivity reads "fanfic" and
        // Wiki_ComicActivity reads "contentid".
        intent.putExtra(type == 0 ? "fanfic" : "contentid", section);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed below fall through and do nothing.
        switch (v.getId()) {
            case R.id.iv_wiki_back:
                finish();
                break;
            case R.id.tv_wiki_collect:
                toggleCollect();
                break;
            case R.id.tv_wiki_menu:
                Intent menu = new Intent(this, Wiki_MenuActivity.class);
                menu.putExtra("id", id);
                menu.putExtra("type", type);
                menu.putStringArrayListExtra("ids", sectionIds);
                menu.putStringArrayListExtra("titles", sectionTitles);
                startActivity(menu);
                break;
            case R.id.tv_wiki_read:
                read();
                break;
            case R.id.tv_wiki_comment:
                Intent comments = new Intent(this, WikiCommentActivity.class);
                comments.putExtra("id", id);
                comments.putExtra("type", type);
                startActivity(comments);
                break;
        }
    }
}
