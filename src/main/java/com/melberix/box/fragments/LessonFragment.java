/*
 * Shows a list of lessons read from a bundled JSON asset, where the fragment argument "EXTRA_TYPE"
 * picks which asset. onCreate builds the backing list and its adapter at once, then starts an
 * RxJava pipeline. That pipeline opens and parses the asset on an IO thread and delivers the
 * result on the main thread, where the list is refilled and the adapter is notified. onViewCreated
 * attaches the same adapter to the RecyclerView, so items reach the screen whether they load
 * before or after the view exists. Tapping a row plays its movie URL in JzVideoActivity, or shows
 * a toast when the row has none.
 */
package com.melberix.box.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.melberix.android.common.arms.mvp.MessageType;
import com.melberix.android.common.utils.JsonUtil;
import com.melberix.box.R;
import com.melberix.box.module.base.CmBaseFragment;
import com.melberix.box.module.video.JzVideoActivity;
import com.melberix.box.pojo.LessonItem;
import com.melberix.box.utils.DensityUtils;
import com.melberix.box.utils.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LessonFragment extends CmBaseFragment {

    @BindView(R.id.container_rv)
    RecyclerView containerRv;


    /**
     * Read once from the arguments in onCreate; its only use is to choose the asset file.
     */
    private int type;
    /**
     * The list handed to the adapter. It is assigned only in onCreate and afterwards refilled in
     * place by the subscriber, never replaced.
     */
    private List<LessonItem> items;
    private RecyclerView.Adapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here; a fragment created without arguments throws a
        // NullPointerException on the next line.
        Bundle bundle = getArguments();
        type = bundle.getInt("EXTRA_TYPE");
        items = new ArrayList<>();
        adapter = createAdapter(items);
        // RxJava catches exceptions thrown from subscribe and sends them to onError, so a parse
        // failure that is not an IOException still reaches the error consumer below.
        Observable.create(new ObservableOnSubscribe<List<LessonItem>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<LessonItem>> emitter) throws Exception {
                String fileName;
                // Only type 1 selects the melberix file. Every other value, including 0 from a
                // missing argument, falls back to the codebox file.
                if (type == 1) {
                    fileName = "category_melberix_course.json";
                } else {
                    fileName = "category_codebox_course.json";
                }
                InputStream inputStream = null;
                InputStreamReader inputStreamReader = null;
                try {
                    // The read happens on a background thread after onCreate has returned, so the
                    // fragment must still be attached for getResources to work.
                    inputStream = getResources().getAssets().open(fileName);
                    inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader br = new BufferedReader(inputStreamReader);
                    // The whole file is parsed in one call and emitted as a single list, not as
                    // one emission per lesson.
                    List<LessonItem> lessonItems = JsonUtil.fromArrayJson(br, LessonItem.class);
                    emitter.onNext(lessonItems);
                    emitter.onComplete();
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (inputStreamReader != null) {
                            inputStreamReader.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<LessonItem>>() {
                    @Override
                    public void accept(@NonNull List<LessonItem> lessonItems) throws Exception {
                        // Clearing before adding replaces any earlier contents, so a repeated
                        // emission would not duplicate rows.
                        items.clear();
                        items.addAll(lessonItems);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any failure to open or parse the asset ends here with a warning toast.
                        // The list keeps its earlier contents, which on the first load means it
                        // stays empty.
                        showMessage("解析数据出错了", MessageType.TOAST_WARNING);
                    }
                });
    }

    private CommonAdapter createAdapter(List<LessonItem> items) {
        // Each bound row stores its LessonItem as a tag on container_rl, so a tap can be traced
        // back to its item.
        CommonAdapter<LessonItem> adapter = new CommonAdapter<LessonItem>(getContext(), R.layout.public_lesson_item, items) {
            // One listener is shared by every row. It finds the tapped item through the view's
            // tag, which convert sets before attaching the listener.
            private View.OnClickListener itemClickListener = new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    VdsAgent.onClick(this, v);
                    LessonItem item = (LessonItem) v.getTag();
                    String url = item.getMovie();
                    // An item with a null or empty movie URL cannot be played, so only a toast is
                    // shown and no activity starts.
                    if (TextUtils.isEmpty(url)) {
                        showMessage("敬请期待哦", MessageType.TOAST_NORMAL);
                    } else {
                        Intent intent = new Intent(getActivity(), JzVideoActivity.class);
                        intent.putExtra("videoUri", url);
                        intent.putExtra("name", item.getTitle());
                        startActivity(intent);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            };

            @Override
            protected void convert(ViewHolder holder, LessonItem lessonItem, int position) {
                holder.setText(R.id.title_tv, formatTitle(lessonItem.getId(), lessonItem.getTitle()));
                holder.setText(R.id.desc_tv, lessonItem.getDesc());
                // The play icon appears only on rows that have a movie, which matches what a tap
                // on that row will do.
                if (!TextUtils.isEmpty(lessonItem.getMovie())) {
                    holder.setVisible(R.id.run_iv, true);
                } else {
                    holder.setVisible(R.id.run_iv, false);
                }
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.cover_iv);
                if (!TextUtils.isEmpty(lessonItem.getCover_pic())) {
                    Uri uri = UriUtil.parseUrl(lessonItem.getCover_pic());
                    // The decode size is fixed at 105 by 70 dp converted to pixels, so larger
                    // cover images are scaled down before display.
                    int imageWidth = DensityUtils.dp2px(getContext(), 105f);
                    int imageHeight = DensityUtils.dp2px(getContext(), 70f);
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new ResizeOptions(imageWidth, imageHeight)).build();

                    DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setImageRequest(imageRequest)
                            .build();
                    simpleDraweeView.setController(draweeController);
                } else {
                    // Rows are recycled, so clearing the controller keeps a previous row's cover
                    // from staying on a row that has none.
                    simpleDraweeView.setController(null);
                }
                holder.setTag(R.id.container_rl, lessonItem);
                holder.setOnClickListener(R.id.container_rl, itemClickListener);
            }

            // Pads single-digit numbers with one leading zero: id 7 with title Intro gives "07
            // Intro", and id 12 gives "12 Intro". Any value below 10 is padded, so -3 gives "0-3
            // Intro".
            private String formatTitle(int num, String title) {
                if (num < 10) {
                    return "0" + num + " " + title;
                } else {
                    return num + " " + title;
                }
            }
        };
        return adapter;
    }

    @Override
    protected int contentViewId() {
        return R.layout.lesson_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter was created in onCreate and may already hold loaded items; attaching it here
        // shows them without another read.
        containerRv.setLayoutManager(new LinearLayoutManager(getContext()));
        containerRv.setAdapter(adapter);
    }
}
