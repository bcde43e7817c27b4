/*
 * Renders a chat history stored in Realm as a paged window over the newest records, choosing a row
 * layout for each message from its sender and its kind. getItemViewType returns a layout id, and
 * onCreateViewHolder inflates that id into a MessageHolder. bindMessage reads the matching record
 * and passes its fields to MessageHolder.bindContent, which fills in names, avatars, text,
 * send-status icons, pictures, voice bubbles and click actions. Picture rows share a size cache
 * keyed by URL and one full-screen PhotoView preview whose views the activity supplies. A
 * thumbnail click asks the activity to prepare, then opens the preview after a short delay; a
 * click on the preview animates it back to the thumbnail recorded when it opened. The window
 * starts at twenty records and widens by twenty on each nextPage call.
 */
package com.melberix.box.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melberix.box.R;
import com.melberix.box.audio.AudioPlayer;
import com.melberix.box.database.RealmService;
import com.melberix.box.model.IMMessageRecord;
import com.melberix.box.module.sms.IMActivity;
import com.melberix.box.module.video.JzVideoActivity;
import com.melberix.box.module.works.GameActivity;
import com.melberix.box.utils.UriUtil;
import com.melberix.box.view.SpeakingView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.io.File;
import java.util.HashMap;

/**
 * Keeps the preview views, the two fade animations and the size cache that every MessageHolder
 * reaches through the outer instance, so all rows drive the same single preview and share image
 * measurements.
 */
public class IMAdapter extends RealmRecyclerViewAdapter{
    /**
     * Captured once in the constructor and never updated afterwards, so getItemCount treats every
     * record added later as new and always shows it in addition to the paged window.
     */
    private int totalCount = 0;     // 数据库中共有多少数据
    /**
     * Number of twenty-record pages of older history in view; it starts at one and only nextPage
     * raises it.
     */
    private int page = 1;           // 第几页
    private int reserved = 0;

    /**
     * View-kind codes used only by the switch in bindContent; they only need to be distinct, and
     * their values do not follow the order of declaration (video is 6 while game is 8).
     */
    private static final int typeText = 0;
    private static final int typeImage = 1;
    private static final int typeEmoji = 2;
    private static final int typeAudio = 3;
    private static final int typeAudioPic = 4;
    private static final int typeGame = 8;
    private static final int typeVideo = 6;
    /**
     * Records of type "background" map to this code, and the switch has no branch for it, so
     * binding such a row changes none of its views.
     */
    private static final int typeBackground =7;

    /**
     * System rows use their own layout and set only the system text view.
     */
    private static final int typeSystem = 5;
    /**
     * A record whose user type equals this layout id is laid out on the user side in
     * getItemViewType; any other value is laid out on the teacher side.
     */
    private final int userLayout = R.layout.im_user;
    private Context context;
    /**
     * Geometry of the thumbnail that opened the current preview, captured with
     * PhotoView.getImageViewInfo; the close click on the preview animates back to it, and it stays
     * null until the first preview opens.
     */
    private com.bm.library.Info lastPhotoInfo;
    /**
     * The constructor sets both fades to 300 ms, and a listener on the fade-out hides the overlay
     * when the fade ends.
     */
    AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1.0f);
    AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
    /**
     * Activity that owns the preview; thumbnail clicks, and clicks on teacher-side videos, call
     * its prepareForPreview before the delayed open or launch.
     */
    IMActivity activity;

        /**
         * Delegates to bindMessage; the cast holds because onCreateViewHolder only ever creates
         * MessageHolder instances.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindMessage((IMAdapter.MessageHolder)viewHolder, i);
        }

        /**
         * viewType is the layout id returned by getItemViewType, so it is passed straight on as
         * the layout to inflate.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMessageHolder(parent, viewType);
        }

        /**
         * Recycling defers to the base adapter only; a holder's listeners and controllers stay in
         * place until the next bind replaces them.
         */
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            recycleMessageHolder((IMAdapter.MessageHolder) holder);
        }

    /**
     *
     * @param context - Android Context
     * @param realmResults - Realm Results
     * @param automaticUpdate - automaticUpdate (whether or not should auto update
     */
    public IMAdapter(Context context,  OrderedRealmCollection<IMMessageRecord> realmResults, boolean automaticUpdate, PhotoView photoView, View overlayView, View parentView, IMActivity activity) {
        // automaticUpdate goes to the Realm base adapter, which decides whether changes to the
        // collection refresh the list by themselves.
        super(context, realmResults, automaticUpdate);
        // Snapshot of the collection size; with 50 records here the first window shows the newest
        // 20.
        totalCount = getData().size();
        this.context = context;
        this.photoView = photoView;
        this.overlayView = overlayView;
        this.parentView = parentView;


        fadeInAnimation.setDuration(300);
        fadeOutAnimation.setDuration(300);

        this.activity = activity;
        // The overlay becomes invisible only when the 300 ms fade-out started by a preview close
        // has finished, so it stays on screen while it fades; the next open only has to make it
        // visible again.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                IMAdapter.this.overlayView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Created before the preview setup and before any bind can happen, because every image
        // listener reads the cache when its image arrives.
        imageSizes = new HashMap<>();


        // The PhotoView is configured once here and then reused for every preview the rows open.
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.enable();
        // Closing the preview: stop any audio, including the clip an audio_pic preview starts,
        // fade the overlay out, and animate the image back to lastPhotoInfo. The parent view is
        // set to GONE only in the runnable that runs when that animation completes, so it stays
        // visible while the image shrinks.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The enter and exit calls bracket the click body for click tracing; every
                // listener in this adapter keeps them paired around its own work.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                AudioPlayer.stop();
                IMAdapter.this.overlayView.startAnimation(IMAdapter.this.fadeOutAnimation);
                IMAdapter.this.photoView.animaTo(lastPhotoInfo, new Runnable() {
                    @Override
                    public void run() {
                        IMAdapter.this.parentView.setVisibility(View.GONE);
                    }
                });
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * One holder class serves every row layout. The constructor looks up all view ids, and any id
     * that is not in the inflated layout comes back null, so bindContent may touch only the views
     * of the layout that getItemViewType chose for the same record.
     */
    class MessageHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        private SimpleDraweeView userAvatar;
        private TextView userName;
        private SimpleDraweeView userSendStatus;

        private SimpleDraweeView teacherAvatar;
        private TextView teacherName;
        private TextView teacherText;
        private TextView userText;

        private SpeakingView teacherVoice;
        private SpeakingView userVoice;

        private SimpleDraweeView teacherImage;
        private SimpleDraweeView userImage;

        private TextView systemText;

        public MessageHolder(View itemView) {
            super(itemView);
            userAvatar = (SimpleDraweeView) itemView.findViewById(R.id.chatlist_image_user);
            userName = (TextView) itemView.findViewById(R.id.tv_User);
            userSendStatus = (SimpleDraweeView) itemView.findViewById(R.id.iv_User_SendTip);

            teacherAvatar = (SimpleDraweeView) itemView.findViewById(R.id.chatlist_image_teacher);
            teacherName = (TextView) itemView.findViewById(R.id.tv_Teacher);
            teacherText = (TextView) itemView.findViewById(R.id.tv_teacherTalk);
            userText = (TextView) itemView.findViewById(R.id.tv_UserTalk);

            teacherVoice = (SpeakingView) itemView.findViewById(R.id.sv_teacherVoice);
            userVoice = (SpeakingView) itemView.findViewById(R.id.sv_User_Voice);

            teacherImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_teacherImg);
            userImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_User_Img);

            systemText = (TextView) itemView.findViewById(R.id.tv_System);
        }

        /**
         * Maps the type string to a view kind, then fills in the row. who is the sender's layout
         * id: the sender details are set only when it equals im_teacher or im_user, while the
         * picture and voice views treat any value other than im_user as the teacher side. talking
         * is a drawable id for the teacher's text bubble, and length sets the voice bubble's
         * width. hasSend 2 hides the send-status icon, and 0 or any other value chooses between
         * two icons.
         */
        public void bindContent(final String type, final String im, final int who, final int lenght, final String local, final String audioUrl, final String name, final String head, final int talking, final int upload, final int hasSend) {

            // Type strings outside the list keep the text kind, as does "bcm", so they are
            // rendered as plain text. type must not be null, since equals is called on it.
            int extratype = typeText;
            if (type.equals("text")) {
                extratype = typeText;
            } else if (type.equals("image")) {
                extratype = typeImage;
            } else if (type.equals("emoji")) {
                extratype = typeEmoji;
            } else if (type.equals("audio")) {
                extratype = typeAudio;
            } else if (type.equals("audio_pic")) {
                extratype = typeAudioPic;
            } else if (type.equals("system")) {
                extratype = typeSystem;
            } else if (type.equals("video")) {
                extratype = typeVideo;
            } else if (type.equals("background"))
            {
                extratype = typeBackground;
            } else if (type.equals("bcm"))
            {
                extratype = typeText;
            } else if (type.equals("game"))
            {
                extratype = typeGame;
            }

            // Shared across the branches; each branch assigns them before it reads them.
            Uri uri;
            DraweeController controller;
            ImageRequest request;

            switch (extratype) {
                case typeText:
                    // Both the type and the full message content go to the error log on every text
                    // bind.
                    Log.e("extra", type);
                    Log.e("extra", im);
                    if (!type.equals("system")){
                        // Teacher text rows take the name, the avatar and the bubble drawable
                        // stored with the record, while user rows always get the same user bubble.
                        if (who == R.layout.im_teacher) {
                            teacherName.setText(name);
                            teacherText.setBackgroundResource(talking);

                            teacherAvatar.setImageURI(head);
                        }
                    }

                    if (!type.equals("system")){
                        if (who == R.layout.im_user) {
                            userName.setText(name);
                            userText.setBackgroundResource(R.drawable.im_user_user);

                            userAvatar.setImageURI(head);
                        }
                    }

                    // Unlike the other kinds, text rows set the status icon with a plain URI
                    // before deciding its visibility. A hidden icon (hasSend 2) is therefore still
                    // loaded with the second resource, because 2 is not 0.
                    if (who == R.layout.im_user) {
                        // 发送状态
                        if (hasSend == 0) {
                            userSendStatus.setImageURI(Uri.parse("res:///2130837771"));
                        } else {
                            userSendStatus.setImageURI(Uri.parse("res:///2131230724"));
                        }
                        if (hasSend == 2) {
                            userSendStatus.setVisibility(View.GONE);
                        } else {
                            userSendStatus.setVisibility(View.VISIBLE);
                        }
                        userText.setText(im);
                        // User text is always drawn in one fixed blue, and teacher text takes its
                        // color from the sender name.
                        userText.setTextColor(Color.parseColor("#1e64bc"));
                    } else {
                        // A fixed table of sender names picks the teacher's text color. A name
                        // outside the table keeps the default, which equals the first entry's
                        // color, and name must not be null because equals is called on it.
                        int colorid = Color.parseColor("#734822");// 猫老祖默认颜色
                        if (name.equals("猫老祖")) {
                            colorid = Color.parseColor("#734822");
                        } else if (name.equals("小可")) {
                            colorid = Color.parseColor("#944545");
                        } else if (name.equals("阿短")) {
                            colorid = Color.parseColor("#736325");
                        } else if (name.equals("绿豆")) {
                            colorid = Color.parseColor("#487a44");
                        } else if (name.equals("路人")) {
                            colorid = Color.parseColor("#555555");
                        }
                        teacherText.setText(im);
                        teacherText.setTextColor(colorid);
                    }
                    break;
                // Picture rows set the sender details first, then the status icon through an
                // autoplaying controller, and last the picture with its sizing listener and
                // preview click.
                case typeImage:
                    if (who == R.layout.im_teacher) {
                        teacherName.setText(name);
                        teacherAvatar.setImageURI(head);
                    }
                    if (who == R.layout.im_user) {
                        userName.setText(name);
                        userAvatar.setImageURI(head);
                    }

                    if (who == R.layout.im_user) {
                        if (hasSend == 2) {
                            userSendStatus.setVisibility(View.GONE);
                        } else {
                            userSendStatus.setVisibility(View.VISIBLE);
                            // hasSend 0 selects one fixed resource URI and any other non-hidden
                            // value selects the other; with autoplay set, an animated icon starts
                            // as soon as it loads.
                            if (hasSend == 0) {
                                request = ImageRequestBuilder
                                        .newBuilderWithSource(Uri.parse("res:///2130837771"))
                                        .build();
                            } else {
                                request = ImageRequestBuilder
                                        .newBuilderWithSource(Uri.parse("res:///2131230724"))
                                        .build();
                            }
                            DraweeController controller_send = Fresco.newDraweeControllerBuilder()
                                    .setImageRequest(request)
                                    .setAutoPlayAnimations(true)
                                    .build();
                            userSendStatus.setController(controller_send);
                        }
                    }
                    // When local names a file that exists, that file's URI replaces the remote
                    // content, so both the thumbnail and the preview read the file. A null local
                    // path or a missing file keeps im.
                    String image_uri = im;
                    if (local != null) {
                        File file = new File(local);
                        if (file.exists()) {
                            image_uri = Uri.fromFile(new File(local)).toString();
                        }
                    }
                    // The chosen string goes through UriUtil.parseUrl for the thumbnail, while the
                    // preview click hands the same string to Glide unchanged.
                    uri = UriUtil.parseUrl(image_uri);
                    request = ImageRequestBuilder
                            .newBuilderWithSource(uri)
                            .build();
                    // Final copy captured by the listener and the click handlers; it is also the
                    // key in the size cache.
                    final String imageUrl = image_uri;

                    // Runs once the image has been decoded, so the row is resized only after
                    // loading. Until then the view keeps its params from the layout file or from
                    // whatever record the recycled holder showed before.
                    ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {

                            // The first load of a URL computes the box; later loads of the same
                            // URL, including a rebind of the same row, reuse the cached height and
                            // width.
                            if (imageSizes.get(imageUrl) == null) {
                                int width = imageInfo.getWidth();
                                int height = imageInfo.getHeight();
                                // The height limit is only logged; the box on both axes is derived
                                // from limitwidth.
                                int limitheight = getImageMaxHeight();
                                int limitwidth = getImageMaxWidth();

                                Log.e("info", height + "," + width + "," + limitheight + "," + limitwidth);
                                // Width-to-height ratio. With limitwidth 360 (a 1080 px screen),
                                // 800x400 gives ratio 2 and a 360x180 box, and 1000x200 gives
                                // height 72, raised to the 180 floor. Portrait and square images
                                // take the else branch: 300x600 gives height 360 and width 180,
                                // and 100x600 gives width 60, raised to 180.
                                double scale = width * 1.0 / height;
                                // 横向图片
                                if (width > height) {
                                    width = limitwidth;
                                    height = (int) (limitwidth / scale);
                                    if (height < limitwidth / 2) {
                                        height = limitwidth / 2;
                                    }
                                } else {
                                    height = limitwidth;
                                    width = (int) (limitwidth * scale);
                                    if (width < limitwidth / 2) {
                                        width = limitwidth / 2;
                                    }
                                }
                                // The cast requires the image views to sit inside a LinearLayout
                                // in every picture layout.
                                LinearLayout.LayoutParams imageParams;
                                if (who == R.layout.im_teacher) {
                                    imageParams = (LinearLayout.LayoutParams) teacherImage.getLayoutParams();
                                } else {
                                    imageParams = (LinearLayout.LayoutParams) userImage.getLayoutParams();
                                }

                                // The params object is changed in place and then set again, which
                                // makes the view lay itself out with the new size.
                                imageParams.height = height;
                                imageParams.width = width;
                                if (who == R.layout.im_teacher) {
                                    teacherImage.setLayoutParams(imageParams);
                                } else {
                                    userImage.setLayoutParams(imageParams);
                                }
                                // Stored as {height, width}, the order in which the else branch
                                // reads it back.
                                cacheImageSize(height, width, imageUrl);
                            } else {
                                LinearLayout.LayoutParams imageParams;
                                if (who == R.layout.im_teacher) {
                                    imageParams = (LinearLayout.LayoutParams) teacherImage.getLayoutParams();
                                } else {
                                    imageParams = (LinearLayout.LayoutParams) userImage.getLayoutParams();
                                }
                                // Cached values are already in pixels, so they are applied without
                                // recomputation.
                                imageParams.height = imageSizes.get(imageUrl)[0];
                                imageParams.width = imageSizes.get(imageUrl)[1];
                                if (who == R.layout.im_teacher) {
                                    teacherImage.setLayoutParams(imageParams);
                                } else {
                                    userImage.setLayoutParams(imageParams);
                                }
                            }

                        }
                    };
                    // Autoplay starts animated images as soon as they load, and the listener
                    // resizes the view when the final image is set.
                    controller = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setAutoPlayAnimations(true)
                            .setControllerListener(controllerListener)
                            .build();

                    // The side decides which image view gets the controller and the preview click;
                    // any value other than im_user uses the teacher's view.
                    if (who == R.layout.im_user) {
                        userImage.setController(controller);

                        // Opening the preview: stop audio, let the activity prepare, and 100 ms
                        // later, through a Handler created on the click's thread, load the full
                        // image with Glide, show the overlay and the parent view, and record the
                        // thumbnail's geometry for the close animation.
                        userImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                VdsAgent.onClick(this, v);
                                AudioPlayer.stop();
                                IMAdapter.this.activity.prepareForPreview();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Glide fills the PhotoView and caches both the source and
                                        // the transformed result on disk; using the application
                                        // context ties the load to the application instead of this
                                        // activity.
                                        Glide.with(context.getApplicationContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);
                                        IMAdapter.this.overlayView.setVisibility(View.VISIBLE);
                                        IMAdapter.this.parentView.setVisibility(View.VISIBLE);
                                        // Captured from the clicked thumbnail after the preview is
                                        // shown; the close click set up in the constructor
                                        // animates back to this geometry.
                                        lastPhotoInfo = PhotoView.getImageViewInfo(userImage);
                                    }
                                }, 100);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    } else {
                        teacherImage.setController(controller);

                        teacherImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                VdsAgent.onClick(this, v);
                                AudioPlayer.stop();
                                IMAdapter.this.activity.prepareForPreview();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(context.getApplicationContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);
                                        IMAdapter.this.overlayView.setVisibility(View.VISIBLE);
                                        IMAdapter.this.parentView.setVisibility(View.VISIBLE);
                                        lastPhotoInfo = PhotoView.getImageViewInfo(teacherImage);
                                    }
                                }, 100);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }

                    break;
                // Emoji rows repeat the picture branch with the same sizing, caching and preview,
                // except that an existing local file is used by its raw path instead of a file
                // URI.
                case typeEmoji:
                    if (who == R.layout.im_teacher) {
                        teacherName.setText(name);
                        teacherAvatar.setImageURI(head);
                    }
                    if (who == R.layout.im_user) {
                        userName.setText(name);
                        userAvatar.setImageURI(head);
                    }
                    String image_uri_emoji = im;
                    if (local != null) {
                        File file = new File(local);
                        if (file.exists()) {
                            // The raw path, not a file URI, becomes both the display source and
                            // the cache key.
                            image_uri_emoji = local;
                        }
                    }
                    if (who == R.layout.im_user) {
                        if (hasSend == 2) {
                            userSendStatus.setVisibility(View.GONE);
                        } else {
                            userSendStatus.setVisibility(View.VISIBLE);
                            if (hasSend == 0) {
                                request = ImageRequestBuilder
                                        .newBuilderWithSource(Uri.parse("res:///2130837771"))
                                        .build();
                            } else {
                                request = ImageRequestBuilder
                                        .newBuilderWithSource(Uri.parse("res:///2131230724"))
                                        .build();
                            }
                            DraweeController controller_send = Fresco.newDraweeControllerBuilder()
                                    .setImageRequest(request)
                                    .setAutoPlayAnimations(true)
                                    .build();
                            userSendStatus.setController(controller_send);
                        }
                    }
                    uri = UriUtil.parseUrl(image_uri_emoji);
                    request = ImageRequestBuilder
                            .newBuilderWithSource(uri)
                            .build();
                    final String imageUrl_emoji = image_uri_emoji;

                    ControllerListener<ImageInfo> controllerListener_emoji = new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {

                            // Same box rule as for pictures, with the shared cache; an emoji and a
                            // picture with the same source string share one cache entry.
                            if (imageSizes.get(imageUrl_emoji) == null) {
                                int width = imageInfo.getWidth();
                                int height = imageInfo.getHeight();
                                int limitheight = getImageMaxHeight();
                                int limitwidth = getImageMaxWidth();

                                Log.e("info", height + "," + width + "," + limitheight + "," + limitwidth);
                                double scale = width * 1.0 / height;
                                // 横向图片
                                if (width > height) {
                                    width = limitwidth;
                                    height = (int) (limitwidth / scale);
                                    if (height < limitwidth / 2) {
                                        height = limitwidth / 2;
                                    }
                                } else {
                                    height = limitwidth;
                                    width = (int) (limitwidth * scale);
                                    if (width < limitwidth / 2) {
                                        width = limitwidth / 2;
                                    }
                                }

                                LinearLayout.LayoutParams imageParams;
                                if (who == R.layout.im_teacher) {
                                    imageParams = (LinearLayout.LayoutParams) teacherImage.getLayoutParams();
                                } else {
                                    imageParams = (LinearLayout.LayoutParams) userImage.getLayoutParams();
                                }
                                imageParams.height = height;
                                imageParams.width = width;
                                if (who == R.layout.im_teacher) {
                                    teacherImage.setLayoutParams(imageParams);
                                } else {
                                    userImage.setLayoutParams(imageParams);
                                }
                                cacheImageSize(height, width, imageUrl_emoji);

                            } else {
                                LinearLayout.LayoutParams imageParams;
                                if (who == R.layout.im_teacher) {
                                    imageParams = (LinearLayout.LayoutParams) teacherImage.getLayoutParams();
                                } else {
                                    imageParams = (LinearLayout.LayoutParams) userImage.getLayoutParams();
                                }
                                imageParams.height = imageSizes.get(imageUrl_emoji)[0];
                                imageParams.width = imageSizes.get(imageUrl_emoji)[1];
                                if (who == R.layout.im_teacher) {
                                    teacherImage.setLayoutParams(imageParams);
                                } else {
                                    userImage.setLayoutParams(imageParams);
                                }
                            }
                        }
                    };
                    DraweeController controller_emoji = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setAutoPlayAnimations(true)
                            .setControllerListener(controllerListener_emoji)
                            .build();

                    if (who == R.layout.im_user) {
                        userImage.setController(controller_emoji);

                        userImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                // Same preview sequence as for pictures, keyed by the emoji's
                                // display string.
                                VdsAgent.onClick(this, v);
                                AudioPlayer.stop();
                                IMAdapter.this.activity.prepareForPreview();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(context.getApplicationContext()).load(imageUrl_emoji).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);
                                        IMAdapter.this.overlayView.setVisibility(View.VISIBLE);
                                        IMAdapter.this.parentView.setVisibility(View.VISIBLE);
                                        lastPhotoInfo = PhotoView.getImageViewInfo(userImage);
                                    }
                                }, 100);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    } else {
                        teacherImage.setController(controller_emoji);

                        teacherImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                VdsAgent.onClick(this, v);
                                AudioPlayer.stop();
                                IMAdapter.this.activity.prepareForPreview();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(context.getApplicationContext()).load(imageUrl_emoji).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);
                                        IMAdapter.this.overlayView.setVisibility(View.VISIBLE);
                                        IMAdapter.this.parentView.setVisibility(View.VISIBLE);
                                        lastPhotoInfo = PhotoView.getImageViewInfo(teacherImage);
                                    }
                                }, 100);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }
                    break;
                // Voice rows: sender details and status icon as above, then a bubble whose width
                // grows with the clip length, and a click that plays the message content.
                case typeAudio:
                    if (who == R.layout.im_teacher) {
                        teacherName.setText(name);
                        teacherAvatar.setImageURI(head);
                    }
                    if (who == R.layout.im_user) {
                        userName.setText(name);
                        userAvatar.setImageURI(head);
                    }
                    if (who == R.layout.im_user) {
                        if (hasSend == 2) {
                            userSendStatus.setVisibility(View.GONE);
                        } else {
                            userSendStatus.setVisibility(View.VISIBLE);
                            if (hasSend == 0) {
                                request = ImageRequestBuilder
                                        .newBuilderWithSource(Uri.parse("res:///2130837771"))
                                        .build();
                            } else {
                                request = ImageRequestBuilder
                                        .newBuilderWithSource(Uri.parse("res:///2131230724"))
                                        .build();
                            }
                            DraweeController controller_send = Fresco.newDraweeControllerBuilder()
                                    .setImageRequest(request)
                                    .setAutoPlayAnimations(true)
                                    .build();
                            userSendStatus.setController(controller_send);
                        }
                    }

                    // The user and teacher voice views differ in their background and in the inner
                    // layout passed to setup together with the length.
                    SpeakingView voiceView;
                    if (who == R.layout.im_user) {
                        userVoice.setBackgroundResource(R.drawable.im_user_user);
                        userVoice.setup(R.layout.speakinglr, lenght);
                        voiceView = userVoice;

                    } else {
                        teacherVoice.setBackgroundResource(R.drawable.im_user_teacher);
                        teacherVoice.setup(R.layout.speakingview_ll, lenght);
                        voiceView = teacherVoice;
                    }

                    // The width grows linearly from a 60 dp minimum at length 0 to the screen
                    // width less 80 dp at length 60, and lengths above 60 stay at that maximum. On
                    // a 1080 px screen at density 3 the span is 1080 − 420 + 0.5 = 660.5, so
                    // length 0 gives 180 px, 30 gives 330.25 + 180 = 510 px, and 60 or more give
                    // 840 px.
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    float scale = context.getResources().getDisplayMetrics().density;
                    int width;
                    if (lenght > 60) {
                        width = (int) (dm.widthPixels - 140 * scale + 0.5f + 60 * scale);
                    } else {
                        width = (int) ((dm.widthPixels - 140 * scale + 0.5f) * lenght / 60 + 60 * scale);
                    }
                    // A fixed 44 dp height, 132 px at density 3. The new RelativeLayout params
                    // replace any earlier ones, so the voice view has to sit inside a
                    // RelativeLayout.
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(width, height);
                    voiceView.setLayoutParams(rl);
                    // Final copy, so the completion callback resets this same bubble when playback
                    // ends.
                    final SpeakingView voiceRef = voiceView;
                    voiceView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            VdsAgent.onClick(this, v);
                            // Any playing audio is stopped before im plays, and the bubble is
                            // passed to the player along with the completion callback.
                            AudioPlayer.stop();
                            AudioPlayer.play(im, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    voiceRef.reset();
                                }
                            }, voiceRef);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    break;
                // Picture rows that carry a separate sound: the same thumbnail, sizing and preview
                // as emoji (the raw local path is preferred), and the preview also plays audioUrl
                // when it is set.
                case typeAudioPic:
                    if (who == R.layout.im_teacher) {
                        teacherName.setText(name);
                        teacherAvatar.setImageURI(head);
                    }
                    if (who == R.layout.im_user) {
                        userName.setText(name);
                        userAvatar.setImageURI(head);
                    }
                    String audio_pic_uri = im;
                    if (local != null) {
                        File file = new File(local);
                        if (file.exists()) {
                            audio_pic_uri = local;
                        }
                    }
                    if (who == R.layout.im_user) {
                        if (hasSend == 2) {
                            userSendStatus.setVisibility(View.GONE);
                        } else {
                            userSendStatus.setVisibility(View.VISIBLE);
                            if (hasSend == 0) {
                                request = ImageRequestBuilder
                                        .newBuilderWithSource(Uri.parse("res:///2130837771"))
                                        .build();
                            } else {
                                request = ImageRequestBuilder
                                        .newBuilderWithSource(Uri.parse("res:///2131230724"))
                                        .build();
                            }
                            DraweeController controller_send = Fresco.newDraweeControllerBuilder()
                                    .setImageRequest(request)
                                    .setAutoPlayAnimations(true)
                                    .build();
                            userSendStatus.setController(controller_send);
                        }
                    }
                    uri = UriUtil.parseUrl(audio_pic_uri);
                    request = ImageRequestBuilder
                            .newBuilderWithSource(uri)
                            .build();
                    final String imageUrl_audio = audio_pic_uri;

                    ControllerListener<ImageInfo> audio_controllerListener = new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {

                            // Same box rule and shared cache as for pictures, keyed by this row's
                            // display string.
                            if (imageSizes.get(imageUrl_audio) == null) {
                                int width = imageInfo.getWidth();
                                int height = imageInfo.getHeight();
                                int limitheight = getImageMaxHeight();
                                int limitwidth = getImageMaxWidth();
                                Log.e("info", height + "," + width + "," + limitheight + "," + limitwidth);
                                double scale = width * 1.0 / height;
                                // 横向图片
                                if (width > height) {
                                    width = limitwidth;
                                    height = (int) (limitwidth / scale);
                                    if (height < limitwidth / 2) {
                                        height = limitwidth / 2;
                                    }
                                } else {
                                    height = limitwidth;
                                    width = (int) (limitwidth * scale);
                                    if (width < limitwidth / 2) {
                                        width = limitwidth / 2;
                                    }
                                }

                                LinearLayout.LayoutParams imageParams;
                                if (who == R.layout.im_teacher) {
                                    imageParams = (LinearLayout.LayoutParams) teacherImage.getLayoutParams();
                                } else {
                                    imageParams = (LinearLayout.LayoutParams) userImage.getLayoutParams();
                                }

                                imageParams.height = height;
                                imageParams.width = width;
                                if (who == R.layout.im_teacher) {
                                    teacherImage.setLayoutParams(imageParams);
                                } else {
                                    userImage.setLayoutParams(imageParams);
                                }
                                cacheImageSize(height, width, imageUrl_audio);

                            } else {
                                LinearLayout.LayoutParams imageParams;
                                if (who == R.layout.im_teacher) {
                                    imageParams = (LinearLayout.LayoutParams) teacherImage.getLayoutParams();
                                } else {
                                    imageParams = (LinearLayout.LayoutParams) userImage.getLayoutParams();
                                }
                                imageParams.height = imageSizes.get(imageUrl_audio)[0];
                                imageParams.width = imageSizes.get(imageUrl_audio)[1];
                                if (who == R.layout.im_teacher) {
                                    teacherImage.setLayoutParams(imageParams);
                                } else {
                                    userImage.setLayoutParams(imageParams);
                                }
                            }

                        }
                    };
                    DraweeController audio_controller = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setAutoPlayAnimations(true)
                            .setControllerListener(audio_controllerListener)
                            .build();

                    if (who == R.layout.im_user) {
                        userImage.setController(audio_controller);

                        userImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                VdsAgent.onClick(this, v);
                                AudioPlayer.stop();
                                IMAdapter.this.activity.prepareForPreview();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(context.getApplicationContext()).load(imageUrl_audio).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);
                                        IMAdapter.this.overlayView.setVisibility(View.VISIBLE);
                                        IMAdapter.this.parentView.setVisibility(View.VISIBLE);
                                        lastPhotoInfo = PhotoView.getImageViewInfo(userImage);
                                        // Played with no completion callback and no view once the
                                        // preview is visible; the close click on the preview stops
                                        // it.
                                        if (audioUrl != null) {
                                            AudioPlayer.play(audioUrl, null, null);
                                        }

                                    }
                                }, 100);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    } else {
                        teacherImage.setController(audio_controller);
                        teacherImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                VdsAgent.onClick(this, v);
                                AudioPlayer.stop();
                                IMAdapter.this.activity.prepareForPreview();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(context.getApplicationContext()).load(imageUrl_audio).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);
                                        IMAdapter.this.overlayView.setVisibility(View.VISIBLE);
                                        IMAdapter.this.parentView.setVisibility(View.VISIBLE);
                                        lastPhotoInfo = PhotoView.getImageViewInfo(teacherImage);
                                        if (audioUrl != null) {
                                            AudioPlayer.play(audioUrl, null, null);
                                        }

                                    }
                                }, 100);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }
                    break;
                // System rows set only their text; the sender, avatar and status fields are
                // ignored.
                case typeSystem:
                    systemText.setText(im);
                    break;
                // Video rows show a fixed thumbnail resource instead of the content; im goes to
                // the video activity as "videoUri", with an empty "name".
                case typeVideo:
                    if (who == R.layout.im_teacher) {
                        teacherName.setText(name);
                        teacherAvatar.setImageURI(head);
                    }

                    if (who == R.layout.im_user) {
                        userName.setText(name);
                        userAvatar.setImageURI(head);
                    }

                    if (who == R.layout.im_user) {
                        if (hasSend == 2) {
                            userSendStatus.setVisibility(View.GONE);
                        } else {
                            userSendStatus.setVisibility(View.VISIBLE);
                            if (hasSend == 0) {
                                request = ImageRequestBuilder
                                        .newBuilderWithSource(Uri.parse("res:///2130837771"))
                                        .build();
                            } else {
                                request = ImageRequestBuilder
                                        .newBuilderWithSource(Uri.parse("res:///2131230724"))
                                        .build();
                            }
                            DraweeController controller_send = Fresco.newDraweeControllerBuilder()
                                    .setImageRequest(request)
                                    .setAutoPlayAnimations(true)
                                    .build();
                            userSendStatus.setController(controller_send);
                        }
                    }


                    // User-side video thumbnails have no sizing listener, so the view keeps the
                    // size it already has.
                    if (who == R.layout.im_user) {
                        request = ImageRequestBuilder
                                .newBuilderWithSource(Uri.parse("res:///2130837768"))
                                .build();

                        controller = Fresco.newDraweeControllerBuilder()
                                .setImageRequest(request)
                                .setAutoPlayAnimations(true)
                                .build();

                        userImage.setController(controller);

                        // On the user side the click stops audio and launches the video activity
                        // immediately, without preparing a preview.
                        userImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                VdsAgent.onClick(this, v);
                                AudioPlayer.stop();
                                Intent intent = new Intent(context, JzVideoActivity.class);
                                intent.putExtra("videoUri", im);
                                intent.putExtra("name", "");
                                context.startActivity(intent);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                    } else {
                        request = ImageRequestBuilder
                                .newBuilderWithSource(Uri.parse("res:///2130837768"))
                                .build();

                        controller = Fresco.newDraweeControllerBuilder()
                                .setImageRequest(request)
                                .setAutoPlayAnimations(true)
                                .build();

                        teacherImage.setController(controller);
                        // The teacher side instead calls prepareForPreview and launches 200 ms
                        // later, stopping audio inside the delayed runnable.
                        teacherImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                VdsAgent.onClick(this, v);
                                activity.prepareForPreview();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AudioPlayer.stop();
                                        Intent intent = new Intent(context, JzVideoActivity.class);
                                        intent.putExtra("videoUri", im);
                                        intent.putExtra("name", "");
                                        context.startActivity(intent);
                                    }
                                }, 200);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }
                    break;
                // Game rows also show a fixed thumbnail resource. The user side opens the video
                // activity with im, and the teacher side opens GameActivity with im under the same
                // "videoUri" key.
                case typeGame:
                    if (who == R.layout.im_teacher) {
                        teacherName.setText(name);
                        teacherAvatar.setImageURI(head);
                    }

                    if (who == R.layout.im_user) {
                        userName.setText(name);
                        userAvatar.setImageURI(head);
                    }

                    if (who == R.layout.im_user) {
                        if (hasSend == 2) {
                            userSendStatus.setVisibility(View.GONE);
                        } else {
                            userSendStatus.setVisibility(View.VISIBLE);
                            if (hasSend == 0) {
                                request = ImageRequestBuilder
                                        .newBuilderWithSource(Uri.parse("res:///2130837771"))
                                        .build();
                            } else {
                                request = ImageRequestBuilder
                                        .newBuilderWithSource(Uri.parse("res:///2131230724"))
                                        .build();
                            }
                            DraweeController controller_send = Fresco.newDraweeControllerBuilder()
                                    .setImageRequest(request)
                                    .setAutoPlayAnimations(true)
                                    .build();
                            userSendStatus.setController(controller_send);
                        }
                    }


                    if (who == R.layout.im_user) {
                        request = ImageRequestBuilder
                                .newBuilderWithSource(Uri.parse("res:///2130837731"))
                                .build();

                        controller = Fresco.newDraweeControllerBuilder()
                                .setImageRequest(request)
                                .setAutoPlayAnimations(true)
                                .build();

                        userImage.setController(controller);

                        userImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                VdsAgent.onClick(this, v);
                                AudioPlayer.stop();
                                Intent intent = new Intent(context, JzVideoActivity.class);
                                intent.putExtra("videoUri", im);
                                intent.putExtra("name", "");
                                context.startActivity(intent);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                    } else {
                        request = ImageRequestBuilder
                                .newBuilderWithSource(Uri.parse("res:///2130837731"))
                                .build();

                        controller = Fresco.newDraweeControllerBuilder()
                                .setImageRequest(request)
                                .setAutoPlayAnimations(true)
                                .build();

                        teacherImage.setController(controller);
                        teacherImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                VdsAgent.onClick(this, v);
                                AudioPlayer.stop();
                                // Unlike the video launches, no "name" extra is added here.
                                Intent intent = new Intent(context, GameActivity.class);
                                intent.putExtra("videoUri", im);
                                context.startActivity(intent);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }
                    break;
            }
        }

        /**
         * Consumes any long click it receives by returning true, with no other effect.
         */
        @Override
        public boolean onLongClick(View v) {

            return true;
        }
    }

    /**
     * Returns the geometry recorded by the latest preview open, or null before the first one.
     */
    public  com.bm.library.Info getLastPhotoInfo() {
        return lastPhotoInfo;
    }

    /**
     * Shows the newest page*20 of the records counted at construction, plus every record added
     * since. With 50 records at construction, page 1 gives 20, page 2 gives 40 and page 3 gives
     * all 50. If 2 messages arrive while page 1 is shown, the size becomes 52 and the count 20 +
     * 52 − 50 = 22. Once page*20 reaches totalCount, the whole collection is shown.
     */
    @Override
    public int getItemCount() {
        return page * 20 < totalCount ? (page * 20 + getData().size() - totalCount) : getData().size();
    }

    /**
     * No change notification is sent here, so the extra rows appear only when the list is next
     * refreshed.
     */
    public void nextPage() {
        page++;
    }

    /**
     * layoutId is the view type from getItemViewType. Inflating with attachToRoot false lets the
     * parent supply layout params and leaves attaching the view to the RecyclerView.
     */
    public MessageHolder createMessageHolder(ViewGroup viewGroup, int layoutId) {
        return new MessageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false));
    }

    /**
     * Position 0 maps to the oldest record in the window: with 50 records and 20 rows shown,
     * position 0 reads index 30 and position 19 reads index 49, the newest. getItemViewType uses
     * the same mapping, so the inflated layout matches the record being bound.
     */
    public void bindMessage(MessageHolder messageHolder, int listIndex) {
        IMMessageRecord obj = (IMMessageRecord) getData().get(getData().size() - getItemCount() + listIndex); // getData() 是父类 RealmRecyclerViewAdapter 的方法，返回当前数据库查询的数据
        // The user type holds a layout id, which bindContent compares against the user and teacher
        // text layouts.
        int who = obj.getUserType();
        String name = obj.getOwner();
        String head = obj.getUserHead();
        int talking = obj.getUserTalking();
        String type = obj.getType();
        int length = obj.getVoiceTime();
        String im = obj.getContent();
        String local = obj.getLocalpos();
        String audioUrl = obj.getAudioUrl();
        int upload = obj.getUpload();
        int hasSend = obj.getHasSend();

        // "bcm" records ignore their stored sender. They are bound as teacher text with a fixed
        // name, avatar URL and bubble, and hasSend 2 hides the status icon, matching the teacher
        // layout that getItemViewType returns for them.
        if (!type.equals("bcm")) {
            messageHolder.bindContent(type, im, who, length, local, audioUrl, name, head, talking, upload, hasSend);
        } else {
            messageHolder.bindContent(type, im, R.layout.im_teacher, length, local, audioUrl, "猫老祖", RealmService.serverUrl("https://cdn.example/reply-script/role/%E7%8C%AB%E8%80%81%E7%A5%96.png"), R.drawable.im_maolaozu_teacher, 2, 2);
        }
    }


    @Override
    public int getItemViewType(int position) {
        IMMessageRecord obj = (IMMessageRecord) getData().get(getData().size() - getItemCount() + position); // getData() 是父类 RealmRecyclerViewAdapter 的方法，返回当前数据库查询的数据
        // The value returned is a layout resource id, used both as the view type and as the layout
        // to inflate in createMessageHolder. "bcm" rows are bound as teacher text (bindMessage), so
        // they take the teacher layout; any other type not listed below takes its sender's text
        // layout, the user's or the teacher's.
        if (obj.getType().equals("bcm")) {
            return R.layout.im_teacher;
        }
        int who = R.layout.im_user;

        // Only a user type equal to the user text layout puts the row on the user side; any other
        // value gives teacher layouts.
        if ((obj.getUserType() == userLayout)) {
            if (obj.getType().equals("text")) {
                who = R.layout.im_user;
            } else if (obj.getType().equals("image")) {
                who = R.layout.im_user_img;
            } else if (obj.getType().equals("emoji")) {
                who = R.layout.im_user_img;
            } else if (obj.getType().equals("audio")) {
                who = R.layout.im_user_voice;
            } else if (obj.getType().equals("audio_pic")) {
                who = R.layout.im_user_img;
            } else if (obj.getType().equals("video")) {
                who = R.layout.im_user_img;
            } else if (obj.getType().equals("system")) {
                // System rows share one layout whichever side they come from, which is why
                // bindContent touches only the system text for them.
                who = R.layout.im_system;
            }else if (obj.getType().equals("game")) {
                who = R.layout.im_user_img;
            }

        } else {
            who = R.layout.im_teacher;
            if (obj.getType().equals("text")) {
                who = R.layout.im_teacher;
            } else if (obj.getType().equals("image")) {
                who = R.layout.im_teacher_img;
            } else if (obj.getType().equals("emoji")) {
                who = R.layout.im_teacher_img;
            } else if (obj.getType().equals("audio")) {
                who = R.layout.im_teacher_voice;
            } else if (obj.getType().equals("audio_pic")) {
                who = R.layout.im_teacher_img;
            } else if (obj.getType().equals("video")) {
                who = R.layout.im_teacher_img;
            } else if (obj.getType().equals("system")) {
                who = R.layout.im_system;
            }else if (obj.getType().equals("game")) {
                who = R.layout.im_teacher_img;
            }
        }
        return who;
    }

    /**
     * Width in pixels of the default display, read from the given context's window manager.
     */
    public int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * 获取图片宽的最大值
     */
    public int getImageMaxWidth() {
        // One third of the screen width, 360 px on a 1080 px screen; the image listeners use it to
        // bound both sides of the box.
        return getScreenWidth(context) / 3;
    }

    /**
     * 获取图片高的最大值
     */
    public int getImageMaxHeight() {
        // A quarter of the screen height; the image listeners only log this value.
        return getScreenHeight(context) / 4;
    }


    /**
     * Adds no cleanup of its own beyond the base adapter's handling.
     */
    public void recycleMessageHolder(MessageHolder messageHolder) {
        super.onViewRecycled(messageHolder);
    }

    /**
     * Preview views passed in by the constructor and shared by every row. photoView shows the full
     * image, overlayView is shown on open and faded out on close, and parentView is shown on open
     * and set to GONE after the close animation.
     */
    PhotoView photoView;
    View overlayView;
    View parentView;

    /**
     * Box sizes in pixels keyed by display string. Entries are added on the first load of each
     * string and never removed, so they last as long as the adapter.
     */
    private HashMap<String, int[]> imageSizes;

    /**
     * A later call for the same URL overwrites its entry; height comes first in the array.
     */
    private void cacheImageSize(int height, int width, String url) {
        imageSizes.put(url, new int[]{height, width});
    }
}
