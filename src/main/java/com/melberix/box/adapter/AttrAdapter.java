/*
 * Binds a list of AttrBean users into attr_item rows that show an avatar, a name, a description
 * and a follow-state button, and passes row and button taps to an AttrCallback. The button's
 * position is captured at bind time and handed to onAttrButtonClick. The callback can later pass
 * that position and a new relationship value to updateRelationship, which changes the bean in
 * place and rebinds only that row.
 */
package com.melberix.box.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.pojo.AttrData;
import com.melberix.box.pojo.UserBaseInfo;
import com.melberix.box.utils.DensityUtils;
import com.melberix.box.utils.ImageLoaderHelper;
import com.melberix.box.utils.ResourceUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AttrAdapter extends CommonAdapter<AttrData.AttrBean> {
    private AttrCallback callback;

    public AttrAdapter(@NonNull Context context, @NonNull List<AttrData.AttrBean> datas, AttrCallback callBack) {
        super(context, R.layout.attr_item, datas);
        this.callback = callBack;
    }

    @Override
    protected void convert(ViewHolder holder, final AttrData.AttrBean data, final int position) {
        if (data == null) return;

        // The avatar is requested resized to a 44dp square, converted to pixels for this screen.
        int size = DensityUtils.dp2px(mContext, 44.0F);
        ImageLoaderHelper.loadImageResized((SimpleDraweeView) holder.getView(R.id.mPhoto), data.avatar_url, size, size);


        String unknown = ResourceUtil.getStringResource(R.string.unknown);
        holder.setText(R.id.mName, TextUtils.isEmpty(data.nickname) ? unknown : data.nickname);
        holder.setText(R.id.mDesc, TextUtils.isEmpty(data.description) ? unknown : data.description);
        // A row whose id equals the current user's id hides the button; every other row shows it
        // with text chosen from relationship.
        if (data.id == UserBaseInfo.getUser().getId()) {
            holder.getView(R.id.mAttr).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.mAttr).setVisibility(View.VISIBLE);
            setRelationshipText((TextView) holder.getView(R.id.mAttr), data.relationship);
        }

        // Both listeners null-check callback, so an adapter built with a null callback still binds
        // rows and ignores taps.
        holder.setOnClickListener(R.id.mContainer, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                VdsAgent.onClick(this, view);
                if (callback != null) {
                    callback.onItemClick(data);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.setOnClickListener(R.id.mAttr, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                VdsAgent.onClick(this, view);
                if (callback != null) {
                    callback.onAttrButtonClick(view, data, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Maps relationship 3 to mutual, 1 to following, and every other value, including 0 and 2, to
     * not following.
     */
    private void setRelationshipText(TextView tv, int relationship) {
        if (relationship == 3) {
            tv.setText(R.string.mutual_attention);
        } else if (relationship == 1) {
            tv.setText(R.string.yes_attention);
        } else {
            tv.setText(R.string.no_attention);
        }
    }

    /**
     * Positions at or beyond the list size are ignored. With 5 items, position 5 does nothing,
     * while position 4 updates that bean and refreshes only row 4.
     */
    public void updateRelationship(int position, int relationship) {
        List<AttrData.AttrBean> datas = getDatas();
        if (datas != null && datas.size() > position) {
            AttrData.AttrBean data = datas.get(position);
            data.relationship = relationship;
            notifyItemChanged(position);
        }
    }

    public interface AttrCallback {
        void onItemClick(AttrData.AttrBean data);

        void onAttrButtonClick(View view, AttrData.AttrBean data, int position);
    }
}
