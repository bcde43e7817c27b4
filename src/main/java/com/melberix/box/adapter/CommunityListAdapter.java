/*
 * Binds CommunityItemData rows to the community_item layout through CommonAdapter, which calls
 * convert for each visible position. convert writes the author, the post time, the title, the
 * reply count, a relative "last reply" label, the badge flags and a 32 dp avatar. It then stores
 * the item in the row container's tag. One shared click listener reads that tag back and opens
 * CommunityContentActivity for a result, so the tag must be set before any tap can happen.
 */
package com.melberix.box.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.module.community.CommunityContentActivity;
import com.melberix.box.pojo.CommunityItemData;
import com.melberix.box.utils.DateFormatter;
import com.melberix.box.utils.DensityUtils;
import com.melberix.box.utils.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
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

import java.util.List;

public class CommunityListAdapter extends CommonAdapter<CommunityItemData> {
    private String returnType;

    /**
     * returnType picks whether the post time is shown and, when non-null, is passed on to the
     * detail page.
     */
    public CommunityListAdapter(Context context, List<CommunityItemData> datas, String returnType) {
        super(context, R.layout.community_item, datas);
        this.returnType = returnType;
    }

    @Override
    protected void convert(ViewHolder viewHolder, CommunityItemData data, int i) {
        //作者
        String author = data.getAuthorNickname();

        // An empty or null nickname is shown as "佚名" (anonymous).
        if (TextUtils.isEmpty(author))
            author = "佚名";
        viewHolder.setText(R.id.tv_author, author);
        // Only the "my questions" list hides the post time; every other value, including null,
        // shows it.
        if ("api/forum/question/myquestion".equals(returnType)) { //我发布的问题
            viewHolder.setVisible(R.id.tv_time, false);//隐藏
        } else {
            viewHolder.setVisible(R.id.tv_time, true);
            viewHolder.setText(R.id.tv_time, "发布于" + data.getCreate_time());
        }

        TextView contentView = viewHolder.getView(R.id.tv_content);
        contentView.setText(data.getTitle());
        contentView.requestLayout();

        //回复
        viewHolder.setText(R.id.tv_reply_count, data.getAnswer_sum() + "个回复");

        //最后回复
        long replyTime = data.getReplyTime() > 0 ? data.getReplyTime() : data.getLast_updated_time();
        String timeFormated = formatReplyTime(replyTime);
        viewHolder.setText(R.id.tv_reply_time, timeFormated); //最后更新时间

        //标识：官方 置顶 精华
        viewHolder.setVisible(R.id.iv_official, data.isOfficial());
        viewHolder.setVisible(R.id.iv_top, data.isTop());
        viewHolder.setVisible(R.id.iv_good, data.isGood());

        //作者头像
        Uri uri = TextUtils.isEmpty(data.getAuthorAvatar()) ? UriUtil.parseUrl("res:///2130837845") : UriUtil.parseUrl(data.getAuthorAvatar());
        SimpleDraweeView authorSv = viewHolder.getView(R.id.sv_author);
        int avatarsize= DensityUtils.dp2px(authorSv.getContext(), 32);
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(avatarsize, avatarsize))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setImageRequest(request)
                .build();
        authorSv.setController(controller);


        // The item rides on the container's tag so that the single shared listener can find which
        // post was tapped.
        View container = viewHolder.getView(R.id.container_ll);
        container.setTag(data);
        container.setOnClickListener(itemClickListener);
    }

    /**
     * Expects seconds since the epoch. Example: a time 5400 s ago gives 90 minutes, which is 60 or
     * more, so 90/60 = 1 and the text reads "最后回复 1小时前". A time 24 hours old or more is formatted
     * as a date.
     */
    private String formatReplyTime(long replyTime) {
        String formatedString = "";
        // 0 means no time is known, so the label is left blank.
        if (replyTime == 0) {
            return formatedString;
        }
        long now = System.currentTimeMillis() / 1000;
        long deltaMinuts = (now - replyTime) / 60;
        // Times in the future give a negative difference and also land in the "刚刚" (just now)
        // branch.
        if (deltaMinuts < 1) {
            formatedString = "最后回复 刚刚";
        } else if (deltaMinuts < 60) {
            formatedString = "最后回复 " + deltaMinuts + "分钟前";
        } else {
            long months = deltaMinuts / 60;
            if (months < 24) {
                formatedString = "最后回复 " + months + "小时前";
            } else {
                // DateFormatter takes milliseconds, so the seconds value is multiplied by 1000.
                String dateString = DateFormatter.formatDate(replyTime * 1000);
                formatedString = "最后回复 " + dateString;
            }
        }

        return formatedString;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            CommunityItemData data = (CommunityItemData) v.getTag();
            // mContext must be an Activity, because the cast below is needed for
            // startActivityForResult and otherwise throws ClassCastException.
            Intent intent = new Intent(mContext, CommunityContentActivity.class);
            intent.putExtra("id", data.getId());
            if (returnType != null) {
                intent.putExtra("type", returnType);
                intent.putExtra("isMain", false);
            }
            ((Activity) mContext).startActivityForResult(intent, 1000);
            NBSEventTraceEngine.onClickEventExit();
        }
    };
}
