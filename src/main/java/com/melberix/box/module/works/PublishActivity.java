/*
 * Edits and publishes a work. It loads the work's name, description, cover and chosen labels, then
 * the label list for the work's type, and sends them back with publish. The cover can be replaced
 * by picking an image, reading it into memory and uploading it to Qiniu with a token from
 * workService; the uploading flag blocks publishing meanwhile. Tag clicks keep selectedLabels in
 * step with the tag view. On success it posts a PublishEvent, returns RESULT_OK and finishes; on
 * failure the publish button is enabled again.
 */
package com.melberix.box.module.works;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.BaseApplication;
import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.events.PublishEvent;
import com.melberix.box.http.WorkService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseDataSubscriber;
import com.melberix.box.http.core.ResponseSubscriberNew;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.pojo.Img_Qiniu_Data;
import com.melberix.box.pojo.LabelsBean;
import com.melberix.box.pojo.WorksInfo;
import com.melberix.box.utils.ImageLoaderHelper;
import com.melberix.box.view.TagCloudView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * 发布作品：名称、介绍、最多三个标签、封面（从相册选择，上传到七牛），然后发布。
 * 作品 id 来自 extra "id"；发布成功后 RESULT_OK。
 */
public class PublishActivity extends CmBaseActivity {
    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    private static final int REQUEST_COVER = 1;

    View backIV;
    Button mBtnPublish;
    SimpleDraweeView bgIV;
    EditText worksNameView;
    EditText descriptionView;
    TagCloudView mWorkTag;
    View mIvEditCover;
    RelativeLayout mRlContent;

    WorkService workService;
    EventBus eventBus;

    private String id;
    /**
     * Preview URL sent with publish: first the loaded preview, then bucket_url plus the key after
     * an upload succeeds.
     */
    private String cover;
    /**
     * True from the start of an upload until Qiniu answers or the token request fails; publish
     * refuses to run while it is set.
     */
    private boolean uploading;
    /**
     * Chosen labels by id, seeded from the loaded work and edited by tag clicks; publish sends
     * only the keys.
     */
    private final HashMap<Integer, LabelsBean> selectedLabels = new HashMap<>();
    /**
     * Every label for the work type by id, so a tag click can look up its bean.
     */
    private final Map<Integer, LabelsBean> allLabels = new HashMap<>();

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    protected int contentViewId() {
        return R.layout.activity_publish;
    }

    @Override
    protected int actionBarId() {
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvEditCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_COVER);
            }
        });
        mBtnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        mWorkTag.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int labelId) {
                // If the label list has not loaded yet, the stored value is null; publish reads
                // only the keys.
                selectedLabels.put(labelId, allLabels.get(labelId));
            }
        });
        mWorkTag.setOnTagCancelClickListener(new TagCloudView.OnTagCancelClickListener() {
            @Override
            public void onTagCancel(int labelId) {
                selectedLabels.remove(labelId);
            }
        });
        // Labels are requested only after the work loads, because the work's type selects the
        // label list.
        loadWork();
    }

    private void loadWork() {
        workService.getWorkInfo(id)
                .compose(new IOTransformer<Response<WorksInfo>>())
                .compose(this.<Response<WorksInfo>>bindToLifecycle())
                .subscribe(new ResponseSubscriberNew<WorksInfo>() {
                    @Override
                    public void onSuccess(Response<WorksInfo> response) {
                        WorksInfo info = response.body();
                        worksNameView.setText(info.getName());
                        descriptionView.setText(info.getDescription());
                        cover = info.getPreview();
                        ImageLoaderHelper.loadDefaultImage(bgIV, cover);
                        // The work's own labels go into the selection before the label list
                        // arrives, so the tag view can mark them as chosen.
                        if (info.getLabels() != null) {
                            for (LabelsBean label : info.getLabels()) {
                                selectedLabels.put(label.getId(), label);
                            }
                        }
                        loadLabels(info.getWork_type());
                    }

                    @Override
                    public void onDataEmpty(Response<WorksInfo> response) {
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        Toasts.shortWarn(PublishActivity.this, TextUtils.isEmpty(msg) ? getString(R.string.works_failed) : msg);
                    }
                });
    }

    private void loadLabels(String workType) {
        workService.getBoxLabels(workType)
                .compose(new IOTransformer<Response<List<LabelsBean>>>())
                .compose(this.<Response<List<LabelsBean>>>bindToLifecycle())
                .subscribe(new ResponseSubscriberNew<List<LabelsBean>>() {
                    @Override
                    public void onSuccess(Response<List<LabelsBean>> response) {
                        // Tags are passed as (id, label) entries in server order, together with
                        // the current selection.
                        List<Map.Entry<Integer, LabelsBean>> tags = new ArrayList<>();
                        for (LabelsBean label : response.body()) {
                            allLabels.put(label.getId(), label);
                            tags.add(new AbstractMap.SimpleEntry<>(label.getId(), label));
                        }
                        mWorkTag.setTags(tags, selectedLabels, PublishActivity.this);
                    }

                    @Override
                    public void onDataEmpty(Response<List<LabelsBean>> response) {
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        Toasts.shortWarn(PublishActivity.this, TextUtils.isEmpty(msg) ? getString(R.string.works_failed) : msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a URI are ignored.
        if (requestCode == REQUEST_COVER && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadCover(data.getData());
        }
    }

    private void uploadCover(Uri uri) {
        final byte[] image;
        // The whole image is read into memory in 8 KB chunks; any read error, including a null
        // stream, shows the cover-failed toast and no upload starts.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            image = out.toByteArray();
        } catch (Exception e) {
            Toasts.shortWarn(this, getString(R.string.works_cover_failed));
            return;
        }
        // Set before the token request, so publish stays blocked for the whole upload.
        uploading = true;
        Toasts.shortNormal(this, getString(R.string.works_cover_uploading));
        workService.uploadWorksImage("works", null)
                .compose(new IOTransformer<Img_Qiniu_Data>())
                .compose(this.<Img_Qiniu_Data>bindToLifecycle())
                .subscribe(new ResponseDataSubscriber<Img_Qiniu_Data>() {
                    @Override
                    public void onSuccess(ResponseBody<Img_Qiniu_Data> body) {
                        final Img_Qiniu_Data qiniu = body.getData();
                        // Only the first returned file entry is used: its filename becomes the
                        // upload key and its token authorises the put.
                        final Img_Qiniu_Data.ImgData file = qiniu.data.get(0);
                        BaseApplication.getInstance().getAppComponent().getUploadManager()
                                .put(image, file.filename, file.token, new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        // Cleared whether the upload succeeded or not.
                                        uploading = false;
                                        if (info.isOK()) {
                                            // The returned key is appended directly to bucket_url
                                            // with no separator added, so bucket_url itself must
                                            // end with any needed slash.
                                            cover = qiniu.bucket_url + key;
                                            ImageLoaderHelper.loadDefaultImage(bgIV, cover);
                                        } else {
                                            Toasts.shortWarn(PublishActivity.this, getString(R.string.works_cover_failed));
                                        }
                                    }
                                }, null);
                    }

                    @Override
                    public void onFailure(ResponseBody<Img_Qiniu_Data> body) {
                        uploading = false;
                        Toasts.shortWarn(PublishActivity.this, getString(R.string.works_cover_failed));
                    }
                });
    }

    private void publish() {
        // The name is trimmed, so a name of only spaces is rejected.
        String name = worksNameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toasts.shortWarn(this, getString(R.string.works_name_empty));
            return;
        }
        if (uploading) {
            Toasts.shortNormal(this, getString(R.string.works_cover_uploading));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("description", descriptionView.getText().toString().trim());
        body.addProperty("preview", cover);
        JsonArray labels = new JsonArray();
        // Ids come from the map's key set, so their order follows the HashMap, not the order of
        // clicks.
        for (Integer labelId : selectedLabels.keySet()) {
            labels.add(labelId);
        }
        body.add("labels", labels);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        // Disabled to stop double submits; it is enabled again only on failure, because success
        // finishes the page.
        mBtnPublish.setEnabled(false);
        workService.publish(id, requestBody)
                .compose(new IOTransformer<Response<Object>>())
                .compose(this.<Response<Object>>bindToLifecycle())
                .subscribe(new ResponseSubscriberNew<Object>() {
                    @Override
                    public void onSuccess(Response<Object> response) {
                        Toasts.shortSuccess(PublishActivity.this, getString(R.string.works_published));
                        eventBus.post(new PublishEvent(PublishEvent.Category.All));
                        // RESULT_OK lets a caller such as UnpublishActivity know the draft was
                        // published.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onDataEmpty(Response<Object> response) {
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        mBtnPublish.setEnabled(true);
                        Toasts.shortWarn(PublishActivity.this, TextUtils.isEmpty(msg) ? getString(R.string.works_failed) : msg);
                    }
                });
    }
}
