/*
 * Binds comment rows from ICommentItem and toggles a like when the like label is tapped. The tap
 * picks a PraiseService call by kind and by the item's current like state; only after a successful
 * response does it flip the like flag, change the count by one and redraw the list.
 */
package com.melberix.box.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.http.PraiseService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseSubscriber;
import com.melberix.box.pojo.ICommentItem;
import com.melberix.box.utils.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * 评论列表: avatar, name, time, text and the like count. Tapping the count likes or unlikes the
 * comment through PraiseService; kind picks the endpoint (KIND_FORUM, KIND_COMIC, KIND_FANFIC).
 */
public class CommentAdapter extends CommonAdapter<ICommentItem> {
    /**
     * Values for kind; any value other than KIND_COMIC or KIND_FANFIC takes the KIND_FORUM path.
     */
    public static final int KIND_FORUM = 0;
    public static final int KIND_COMIC = 1;
    public static final int KIND_FANFIC = 2;

    private PraiseService praiseService;
    private int kind;

    public CommentAdapter(Context context, List<ICommentItem> datas, PraiseService praiseService, int kind) {
        super(context, R.layout.community_comment_item, datas);
        this.praiseService = praiseService;
        this.kind = kind;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final ICommentItem item, int position) {
        // A missing nickname shows "佚名".
        viewHolder.setText(R.id.tv_comment_name, TextUtils.isEmpty(item.getNickname()) ? "佚名" : item.getNickname());
        viewHolder.setText(R.id.tv_comment_time, item.getCreate_time());
        viewHolder.setText(R.id.tv_comment_content, item.getContent());
        SimpleDraweeView avatar = viewHolder.getView(R.id.sv_comment_avatar);
        avatar.setImageURI(TextUtils.isEmpty(item.getAvatar())
                ? UriUtil.parseUrl("res:///" + R.drawable.ic_default_avatar) : UriUtil.parseUrl(item.getAvatar()));

        TextView zan = viewHolder.getView(R.id.tv_comment_zan);
        // The label is "已赞 " or "赞 " followed by the count, e.g. "赞 5".
        zan.setText((item.isZan() ? "已赞 " : "赞 ") + item.getZan_num());
        zan.setTextColor(mContext.getResources().getColor(item.isZan() ? R.color.community_praised : R.color.community_text_light));
        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praise(item);
            }
        });
    }

    private void praise(final ICommentItem item) {
        // The request goes against the current state: a liked comment gets unliked.
        final boolean add = !item.isZan();
        Observable<ResponseBody<Object>> call;
        if (kind == KIND_COMIC) {
            call = add ? praiseService.praiseComicComment(item.getId()) : praiseService.unpraiseComicComment(item.getId());
        } else if (kind == KIND_FANFIC) {
            call = add ? praiseService.praiseFanficComment(item.getId()) : praiseService.unpraiseFanficComment(item.getId());
        } else {
            // The forum endpoints take a body with the comment id under "reply_id" instead of a
            // plain id argument.
            java.util.Map<String, Object> body = Collections.<String, Object>singletonMap("reply_id", item.getId());
            call = add ? praiseService.praiseQuestion(body) : praiseService.unpraiseQuestion(body);
        }
        call.compose(new IOTransformer<>())
                .subscribe(new ResponseSubscriber<Object>() {
                    @Override
                    public void onSuccess(ResponseBody<Object> response) {
                        // With 5 likes and add true, the item becomes liked with 6; a failed call
                        // leaves the row as it was.
                        item.setIs_zan(add ? 1 : 0);
                        item.setZan_num(item.getZan_num() + (add ? 1 : -1));
                        // The whole list is redrawn, not just this row.
                        notifyDataSetChanged();
                    }
                });
    }
}
