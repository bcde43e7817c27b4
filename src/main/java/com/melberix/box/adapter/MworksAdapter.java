/*
 * Binds WorkDataBean works into the same discover_item_v2 cards, but puts the description on the
 * author line and uses fixed fallback text instead of string resources. A single click listener
 * reads the bean back from the card's tag. Clicks require a logged-in account; otherwise a login
 * dialog is shown. Logged-in clicks open UnpublishActivity for works with publish time 0 and
 * DetailActivity for the rest, both with the work id under "box_id".
 */
package com.melberix.box.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melberix.box.R;
import com.melberix.box.module.login.AccountManager;
import com.melberix.box.module.works.DetailActivity;
import com.melberix.box.module.works.UnpublishActivity;
import com.melberix.box.pojo.WorkDataBean;
import com.melberix.box.utils.CommonUtils;
import com.melberix.box.utils.DensityUtils;
import com.melberix.box.utils.ImageLoaderHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MworksAdapter extends CommonAdapter<WorkDataBean> {

    public MworksAdapter(Context context, List<WorkDataBean> datas) {
        super(context, R.layout.discover_item_v2, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final WorkDataBean data, int position) {
        if (data == null) return;
        // The author slot shows the work's description here, not a nickname.
        String author_str = data.getDescription();
        String title_str = data.getName();
        title_str = TextUtils.isEmpty(title_str) ? "匿名" : title_str;
        holder.setText(R.id.name_tv, title_str);
        holder.setText(R.id.author_tv, TextUtils.isEmpty(author_str) ? "未知" : author_str);
        holder.setText(R.id.browse_count_tv, CommonUtils.formatCount(data.getView_times()));
        holder.setText(R.id.collect_count_tv, CommonUtils.formatCount(data.getCollection_times()));
        holder.setText(R.id.praise_count_tv, CommonUtils.formatCount(data.getPraise_times()));
        holder.getView(R.id.hotTV).setVisibility(data.isIs_hot() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.recommendTV).setVisibility(data.isIs_recommend() ? View.VISIBLE : View.GONE);
        // The tag set here is how the shared listener learns which work was tapped, and rebinding
        // a recycled card replaces it.
        holder.getView(R.id.work_rl).setTag(data);
        holder.getView(R.id.work_rl).setOnClickListener(clickListener);

        // The preview is requested at a 72dp square, converted to pixels.
        int size = DensityUtils.dp2px(mContext, 72.0F);
        ImageLoaderHelper.loadDefaultImageResized((SimpleDraweeView) holder.getView(R.id.pic_iv), data.getPreview(), size, size);
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            if (AccountManager.getInstance().isLoggedIn()) {
                WorkDataBean data = (WorkDataBean) v.getTag();

                // A card without a tag returns early, but still calls onClickEventExit so that
                // every enter call is paired with an exit.
                if (data == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // A publish time of 0 means the work is not yet published, so it goes to
                // UnpublishActivity instead of the detail screen.
                if (data.getPublish_time() == 0) {
                    Intent intent = new Intent(mContext, UnpublishActivity.class);
                    intent.putExtra("box_id", data.getId());
                    Context context = mContext;
                    if (!(context instanceof Context)) {
                        context.startActivity(intent);
                    } else {
                        VdsAgent.startActivity(context, intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    intent.putExtra("box_id", data.getId());
                    Context context = mContext;
                    if (!(context instanceof Context)) {
                        context.startActivity(intent);
                    } else {
                        VdsAgent.startActivity(context, intent);
                    }
                }

            } else {
                AccountManager.getInstance().showLoginDialog(mContext);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };
}
