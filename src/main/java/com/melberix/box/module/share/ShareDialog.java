/*
 * Builds a bottom share panel inside an Activity's content view: a grid of share targets over a
 * dimming mask, plus a cancel button. The constructor loads item texts and icon ids, attaches the
 * layout and wires the listeners. setShareContent stores the four share strings and measures the
 * panel height, which show and hide use to slide the panel while fading the mask. A tapped grid
 * position becomes a ShareParams passed to ShareHelper.shareTo, and each result appears as a short
 * toast. The grid and the cancel button share one lastClickTime, which drops taps that arrive
 * within a second of the last accepted tap.
 */
package com.melberix.box.module.share;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.ArrayRes;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melberix.android.share.api.ShareResult;
import cn.melberix.android.share.bean.ShareMedia;
import cn.melberix.android.share.bean.ShareParams;

import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.view.SecurityImageView1;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享界面
 */
@NBSInstrumented
public class ShareDialog implements View.OnClickListener, View.OnTouchListener {

    private Activity activity;
    private View rootView;
    private View maskView;
    private LinearLayout contentLayout;
    private GridView gridView;
    private TextView cancelView;

    /**
     * Panel height in pixels, used as the off-screen translationY. It stays 0 until
     * setShareContent measures it; while it is 0, show and hide move the panel from 0 to 0, so
     * only the mask fades.
     */
    private int contentHeight = 0;
    private boolean showing = false;
    // 动画的时间
    private long animDuration;
    /**
     * Shared tap time in milliseconds: a cancel tap 500 ms after a share tap is ignored, and so is
     * the reverse. At exactly 1000 ms the grid accepts a tap but cancel does not.
     */
    private long lastClickTime = 0;
    /**
     * itemTexts and itemImages are parallel arrays; ShareAdapter keeps only as many items as the
     * shorter array has.
     */
    private String[] itemTexts;
    private int[] itemImages;

    // 分享的内容
    private String title, text, imageUrl, linkUrl;

    public ShareDialog(Activity context) {
        activity = context;
        animDuration = 300;
        itemTexts = activity.getResources().getStringArray(R.array.ShareItemText);
        itemImages = loadResourceIds(activity, R.array.ShareItemImage);
        initView(activity);
    }

    private void initView(Activity context) {
        rootView = View.inflate(context, R.layout.share, null);
        maskView = rootView.findViewById(R.id.full_mask);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.llContent);
        gridView = (GridView) rootView.findViewById(R.id.items);
        cancelView = (TextView) rootView.findViewById(R.id.cancel);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // addContentView layers rootView over the Activity's existing content instead of opening a
        // separate window.
        context.addContentView(rootView, params);
        gridView.setAdapter(new ShareAdapter(activity, itemTexts, itemImages));
        bindListeners();
    }

    private void bindListeners() {
        // Both the root and the mask use onTouch, which returns true, so touches on the panel area
        // are consumed and never reach the views underneath.
        rootView.setOnTouchListener(this);
        maskView.setOnTouchListener(this);
        cancelView.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int posi,
                                    long id) {
                NBSActionInstrumentation.onItemClickEnter(view, posi, this);
                VdsAgent.onItemClick(this, parent, view, posi, id);
                // Taps within one second of the last accepted tap are dropped; the instrumentation
                // exit call still runs before returning, so enter and exit stay paired.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                // 开始执行分享
                // 封装分享的数据
                ShareParams item = new ShareParams();
                // Positions 0 to 3 map to WECHAT, WECHATCIRCLE, QQ and QQZONE in that order, so
                // R.array.ShareItemText and R.array.ShareItemImage must list the targets in the
                // same order; any other position leaves mediaType unassigned here.
                switch (posi) {
                    case 0:
                        item.mediaType = ShareMedia.WECHAT;
                        break;
                    case 1:
                        item.mediaType = ShareMedia.WECHATCIRCLE;
                        break;
                    case 2:
                        item.mediaType = ShareMedia.QQ;
                        break;
                    case 3:
                        item.mediaType = ShareMedia.QQZONE;
                        break;
                }
                item.title = title;
                item.text = text;
                item.imageUrl = imageUrl;
                item.linkUrl = linkUrl;
                ShareHelper.shareTo(activity, item, new ShareResult() {

                    @Override
                    public void onFailed(String text) {
                        Toasts.shortNormal(activity, text);
                    }

                    @Override
                    public void onCompleted(String text) {
                        Toasts.shortNormal(activity, text);
                    }

                    @Override
                    public void onCancelled(String text) {
                        Toasts.shortNormal(activity, text);
                    }
                });
                // The panel starts hiding as soon as the share is handed off, without waiting for
                // a ShareResult callback.
                hide();
                NBSActionInstrumentation.onItemClickExit();
            }

        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a press on the mask closes the panel. The showing check stops a second press during
        // the hide animation from starting another hide.
        if (v.getId() == R.id.full_mask) {
            if (showing && event.getAction() == MotionEvent.ACTION_DOWN) {
                hide();
            }
        }
        return true;
    }

    public void show() {
        // showing is set before animating, so a hide that is still running sees it and leaves
        // rootView visible when it ends.
        showing = true;
        rootView.setVisibility(View.VISIBLE);
        // Slides the panel from contentHeight to 0 and fades the mask in from alpha 0 to 0.5; a
        // 600 px panel moves from translationY 600 to 0 over 300 ms.
        animateTransition(contentHeight, 0, 0.0f, 0.5f);
    }

    public void hide() {
        showing = false;
        animateTransition(0, contentHeight, 0.5f, 0.0f);
    }

    /**
     * 开始动画
     */
    private void animateTransition(float start, float end, float startAlpha,
                                   float endAlpha) {
        animateTranslation(start, end);
        animateAlpha(startAlpha, endAlpha);
    }

    /**
     * 出现或者隐藏的动画
     */
    private void animateTranslation(final float start, final float end) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(contentLayout,
                    "translationY", start, end);
            bottomAnim.setDuration(animDuration);
            bottomAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // start < end holds only in the hide direction, and !showing skips the hiding
                    // step when show was called during the slide.
                    if (start < end && !showing) {
                        rootView.setVisibility(View.GONE);
                    }
                }
            });
            bottomAnim.start();
        }
    }

    /**
     * 背景灰色遮罩的动画
     */
    private void animateAlpha(float startAlpha, float endAlpha) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            ObjectAnimator bottomAnimAlpha = ObjectAnimator.ofFloat(maskView,
                    "alpha", startAlpha, endAlpha);
            bottomAnimAlpha.setDuration(animDuration);
            bottomAnimAlpha.start();
        }
    }

    public void setShareContent(String title, String text, String imgUrl, String linkUrl) {
        this.title = title;
        this.text = text;
        this.imageUrl = imgUrl;
        this.linkUrl = linkUrl;
        // Measures only while no positive height is known, so later calls normally just replace
        // the four share strings.
        if (contentHeight <= 0) {
            measureContentHeight();
        }
    }

    private void measureContentHeight() {
        contentHeight = measureHeight(contentLayout);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.cancel) {
            if (System.currentTimeMillis() - lastClickTime > 1000) {
                lastClickTime = System.currentTimeMillis();
                hide();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private int measureHeight(View view) {
        // makeMeasureSpec(0, 0) means size 0 in UNSPECIFIED mode, so the view reports its natural
        // height with no parent limit.
        int w = View.MeasureSpec.makeMeasureSpec(0, 0);
        int h = View.MeasureSpec.makeMeasureSpec(0, 0);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    public boolean dismissIfShowing() {
        // This local variable shadows the field and becomes the return value, which is true only
        // when a hide was started.
        boolean showing = false;
        if (this.showing) {
            this.hide();
            showing = true;
        }
        return showing;
    }

    private int[] loadResourceIds(Context context, @ArrayRes int resid) {
        TypedArray array = context.getResources().obtainTypedArray(resid);
        int len = array.length();
        int[] intArray = new int[len];
        for (int i = 0; i < len; i++) {
            // getResourceId returns 0 for an entry that is not a resource reference; recycle
            // releases the TypedArray once the ids are copied out.
            intArray[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return intArray;
    }

    class ShareAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<ShareItem> items = new ArrayList<ShareItem>();

        public ShareAdapter(Context context, String[] texts, int[] images) {
            this.context = context;
            int len = Math.min(texts.length, images.length);
            for (int i = 0; i < len; i++) {
                items.add(new ShareItem(texts[i], images[i]));
            }
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new share_item view on every call instead of reusing convertView, then
            // fills its icon and label from the item at that position.
            View v = inflater.inflate(R.layout.share_item, null);
            SecurityImageView1 iv = (SecurityImageView1) v.findViewById(R.id.itemImg);
            TextView tv = (TextView) v.findViewById(R.id.itemText);
            ShareItem item = items.get(position);
            iv.setImageResource(item.iconRes);
            tv.setText(item.text);
            return v;
        }

    }

    class ShareItem {
        public ShareItem(String text, @DrawableRes int resid) {
            this.text = text;
            this.iconRes = resid;
        }

        public String text;
        public int iconRes;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delegates to ShareHelper.release, which calls the static ShareManager.cancelAll rather than
     * anything tied to this dialog.
     */
    public void releaseShare() {
        ShareHelper.release();
    }

}
