/*
 * Shows the pages of one comic section as a vertical image list and records which section of that
 * comic was opened last. onCreate reads the comic id and section id from the intent, binds an
 * adapter to imgUrls, then requests the section. On success the list is refilled in place and
 * saveRecord updates or creates the ComicRecord for the comic. The detail page reads that record
 * back to choose where reading resumes.
 */
package com.melberix.box.module.wiki;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.R;
import com.melberix.box.adapter.Wiki_ComicAdapter;
import com.melberix.box.database.DatabaseManager;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.gsonJBean.Wiki_Comic_Section;
import com.melberix.box.http.WikiService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseSubscriber;
import com.melberix.box.model.ComicRecord;
import com.melberix.box.module.base.CmBaseActivity;

import io.realm.Realm;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 漫画阅读: the pages of the section "contentid" of the comic "id", one under another; the section
 * read is kept in ComicRecord.
 */
public class Wiki_ComicActivity extends CmBaseActivity<IPresenter> {
    @Inject WikiService wikiService;

    RecyclerView pagesRv;
    /**
     * The adapter holds this same list, so it must be cleared and refilled rather than replaced,
     * or the adapter would keep showing the old list.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();
    private Wiki_ComicAdapter adapter;

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    protected int contentViewId() {
        return R.layout.activity_wiki_comic;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String comicId = getIntent().getStringExtra("id");
        final String sectionId = getIntent().getStringExtra("contentid");
        pagesRv = (RecyclerView) findViewById(R.id.rv_comic_pages);
        pagesRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Wiki_ComicAdapter(this, imgUrls);
        pagesRv.setAdapter(adapter);
        // The record is written only from the success handler, so a failed request leaves the
        // earlier reading record unchanged.
        wikiService.comicSection(sectionId)
                .compose(new IOTransformer<>())
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseSubscriber<Wiki_Comic_Section.Wiki_Comic_Section_Data>() {
                    @Override
                    public void onSuccess(ResponseBody<Wiki_Comic_Section.Wiki_Comic_Section_Data> response) {
                        // Clearing first means a repeated success replaces the pages instead of
                        // appending a second copy.
                        imgUrls.clear();
                        for (Wiki_Comic_Section.Wiki_Comic_Section_Data.ComicPageList page : response.getData().comicPageList) {
                            imgUrls.add(page.img_url);
                        }
                        adapter.notifyDataSetChanged();
                        saveRecord(comicId, sectionId);
                    }
                });
    }

    /**
     * Updates or creates the record inside one transaction. Example: with records {A→3, B→7},
     * saving (A, 5) turns A into 5, and saving (C, 2) adds C→2.
     */
    private void saveRecord(String comicId, String sectionId) {
        Realm realm = DatabaseManager.getRealm();
        realm.beginTransaction();
        ComicRecord record = null;
        // This scans every record and does not stop at a match, so if several records share a
        // comicId, the last one is updated.
        for (ComicRecord r : realm.where(ComicRecord.class).findAll()) {
            // comicId must be non-null here; a missing "id" extra makes getStringExtra return null
            // and equals would then throw.
            if (comicId.equals(r.realmGet$comicId())) {
                record = r;
            }
        }
        if (record == null) {
            record = realm.createObject(ComicRecord.class);
            record.realmSet$comicId(comicId);
        }
        record.realmSet$sectionId(sectionId);
        // After the commit, the detail page's lastRead finds this section on its next onResume.
        realm.commitTransaction();
    }
}
