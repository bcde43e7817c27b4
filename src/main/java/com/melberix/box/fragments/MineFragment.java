/*
 * Shows the signed-in user's profile header and following, follower and praise counts, and sends
 * taps to the login, profile, list, settings and about screens. refreshLoginState sets the shared
 * userInfo and userId fields from AccountManager and switches the header between signed-in and
 * signed-out views. onResume then uses userId to fetch the counts through UserService. The
 * fragment is registered on the EventBus from onCreate to onDestroy, and ResetEvent and
 * RefreshEvent both rerun refreshLoginState. Logging out posts a RefreshEvent, which this same
 * fragment receives. The injected fields are used from onCreate on, so setupComponent's injection
 * must already have run by then.
 */
package com.melberix.box.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.http.UserService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseDataSubscriber;
import com.melberix.box.events.RefreshEvent;
import com.melberix.box.events.ResetEvent;
import com.melberix.box.module.attr.AttrActivity;
import com.melberix.box.module.base.CmBaseFragment;
import com.melberix.box.module.login.AccountManager;
import com.melberix.box.module.login.LoginFirstV2;
import com.melberix.box.module.mine.Mine_collectActivity;
import com.melberix.box.module.mine.MineInfoActivity;
import com.melberix.box.module.mine.Mine_setActivity;
import com.melberix.box.module.mine.Mine_usActivity;
import com.melberix.box.module.mine.Mine_worksActivity;
import com.melberix.box.pojo.UserBaseInfo;
import com.melberix.box.pojo.UserData;
import com.melberix.box.utils.CommonUtils;
import com.melberix.box.utils.DensityUtils;
import com.melberix.box.utils.ImageLoaderHelper;
import com.melberix.box.utils.NetworkUtil;
import com.melberix.box.view.dialog.ReusableDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends CmBaseFragment {

    @BindView(R.id.avatar) SimpleDraweeView avatarSv;
    @BindView(R.id.login_tv) TextView loginTv;
    @BindView(R.id.go_user_detail_tv) ImageView edit;
    @BindView(R.id.name_tv) TextView nameTv;
    @BindView(R.id.logout_tv) TextView logoutTv;
    @BindView(R.id.desc) TextView mDesc;
    @BindView(R.id.my_follow) TextView attrNum;
    @BindView(R.id.my_follower) TextView fansNum;
    @BindView(R.id.my_praise) TextView praiseNum;

    /**
     * Holds UserBaseInfo.getUser() while logged in and null after logout; bindUserInfo and
     * gridClick read it.
     */
    private UserBaseInfo userInfo;
    private ReusableDialog dialog;
    /**
     * Holds the user's id as text, or "" when logged out; onResume skips the stats request when it
     * is empty and parses it back to a long otherwise.
     */
    private String userId;

    @Inject
    UserService userService;
    @Inject
    EventBus eventBus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so that both @Subscribe handlers stay active
        // across the fragment's whole life.
        eventBus.register(this);
    }

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);

        createComponent(appComponent).inject(this);
    }

    @Override
    protected int contentViewId() {
        return R.layout.mine_fragment_v2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onResume in the fragment lifecycle, so userId is already set when onResume
        // decides whether to fetch the counts.
        refreshLoginState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are fetched again on every resume, but only with a network connection and a known
        // user; otherwise the labels keep whatever they last showed.
        if (NetworkUtil.isNetworkConnected(getContext())){
            if (!TextUtils.isEmpty(userId))
            loadUserInfo(Long.parseLong(userId));
        }
    }

    private void loadUserInfo(long userId){
        // The request goes through IOTransformer and is bound to the fragment's lifecycle with
        // bindToLifecycle before it is subscribed.
        userService.getUserInfo(userId)
                .compose(new IOTransformer<>())
                .compose(this.<UserData>bindToLifecycle())
                .subscribe(new ResponseDataSubscriber<UserData>() {
                    @Override
                    public void onSuccess(ResponseBody<UserData> userDataResponseBody) {
                        // A null body or null data returns early and leaves the three count labels
                        // unchanged.
                        if (userDataResponseBody==null||userDataResponseBody.getData()==null){
                            return;
                        }
                        // Each raw count goes through CommonUtils.formatCount before it is shown.
                        String attr = CommonUtils.formatCount(userDataResponseBody.getData().getN_following());
                        String fans = CommonUtils.formatCount(userDataResponseBody.getData().getN_followers());
                        String praise = CommonUtils.formatCount(userDataResponseBody.getData().getN_praises());

                        showStats(attr,fans,praise);
                    }

                    // A failed request is ignored, so the labels keep their previous counts.
                    @Override
                    public void onFailure(ResponseBody<UserData> userDataResponseBody) {
                    }
                });
    }

    private void showStats(String attr,String fans,String praise){
        // Each label is the localized prefix, a space, then the count; after logout the counts
        // arrive as "0", giving prefix plus " 0".
        attrNum.setText(getString(R.string.attr_num)+" "+attr);
        fansNum.setText(getString(R.string.fans_num)+" "+fans);
        praiseNum.setText(getString(R.string.praise_num)+" "+praise);
    }

    /**
     * The two branches set the same header views in opposite ways.
     */
    private void refreshLoginState() {
        boolean isLoggedIn = AccountManager.getInstance().isLoggedIn();
        if (isLoggedIn) {
            userInfo = UserBaseInfo.getUser();
            nameTv.setVisibility(View.VISIBLE);
            mDesc.setVisibility(View.VISIBLE);
            edit.setVisibility(View.VISIBLE);
            logoutTv.setVisibility(View.VISIBLE);
            loginTv.setVisibility(View.GONE);


            bindUserInfo();
            // Set after bindUserInfo from the numeric id; for example, id 42 becomes "42", which
            // onResume parses back with Long.parseLong.
            userId = userInfo.getId()+"";
        } else {
            userInfo = null;
            nameTv.setVisibility(View.GONE);
            mDesc.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the edit icon keeps its space in the layout while the
            // name and description collapse.
            edit.setVisibility(View.INVISIBLE);
            loginTv.setVisibility(View.VISIBLE);
            logoutTv.setVisibility(View.GONE);
            // With no user, the avatar falls back to a bundled resource URI instead of a remote
            // image.
            loadAvatar("res:///2130837893");
            userId = "";
        }
    }

    private void bindUserInfo() {

        loadAvatar(userInfo.getAvatar());
        // A null or empty nick shows the anonymous string, and a null or empty description shows
        // an empty text.
        nameTv.setText((TextUtils.isEmpty(userInfo.getNick())? getString(R.string.anonymous) : userInfo.getNick()));
        mDesc.setText((TextUtils.isEmpty(userInfo.getDesc()) ? "" : userInfo.getDesc()));
    }

    private void loadAvatar(String url) {
        // Requests a square image of 80dp converted to pixels for both width and height.
        int size = DensityUtils.dp2px(getContext(), 80);
        ImageLoaderHelper.loadImageResized(avatarSv, url, size, size);
    }

    @OnClick({R.id.avatar,R.id.go_user_detail_tv})
    void go2UserDetail() {
        // A logged-out tap on the avatar or edit icon opens the login screen instead of the
        // profile screen.
        if(!AccountManager.getInstance().isLoggedIn()){
            go2Login();
        }else {
            Intent intent=new Intent(getActivity(), MineInfoActivity.class);
            FragmentActivity activity = getActivity();
            if (activity instanceof Context) {
                VdsAgent.startActivity(activity, intent);
            } else {
                activity.startActivity(intent);
            }
        }
    }

    @OnClick({R.id.my_works,R.id.my_follow,R.id.my_follower,R.id.collect_works})
    void gridClick(View v){
        if(!AccountManager.getInstance().isLoggedIn()){
            go2Login();
        }else {
            // The id is read from userInfo, not from userId, and parsed back to a long for the two
            // AttrActivity cases, which differ only in box_index 0 versus 1.
            String id = userInfo.getId()+"";
            Intent intent;
            // Only the four ids bound in @OnClick reach this switch; any other id would fall
            // through and do nothing.
            switch (v.getId()){
                case R.id.my_works:
                    intent=new Intent(getActivity(), Mine_worksActivity.class);
                    intent.putExtra("box_title",getString(R.string.my_works));
                    startActivity(intent);
                    break;
                case R.id.my_follow:
                    intent=new Intent(getActivity(), AttrActivity.class);
                    intent.putExtra("box_index",0);
                    intent.putExtra("box_userId",Long.parseLong(id));
                    startActivity(intent);
                    break;
                case R.id.my_follower:
                    intent=new Intent(getActivity(), AttrActivity.class);
                    intent.putExtra("box_index",1);
                    intent.putExtra("box_userId",Long.parseLong(id));
                    startActivity(intent);
                    break;
                case R.id.collect_works:
                    intent=new Intent(getActivity(), Mine_collectActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Settings and about open without a login check, unlike the profile and grid actions.
     */
    @OnClick({R.id.setting_tv})
    void go2setting() {

        Intent intent=new Intent(getActivity(), Mine_setActivity.class);
        FragmentActivity activity = getActivity();
        if (activity instanceof Context) {
            VdsAgent.startActivity(activity, intent);
        } else {
            activity.startActivity(intent);
        }
    }

    @OnClick({R.id.about_tv})
    void go2About() {

        Intent intent=new Intent(getActivity(), Mine_usActivity.class);

        startActivity(intent);
    }



    @OnClick(R.id.logout_tv)
    void logout() {
        // The dialog is kept in a field so that the button callbacks can dismiss it; their own
        // parameter is also named dialog, so they reach the field through
        // MineFragment.this.dialog.
        dialog = new ReusableDialog.Builder(getActivity())
                .inflateLayout(R.layout.reusable_dialog)
                .setListener(new ReusableDialog.ButtonListener() {
                    @Override
                    public void onOkClick(View dialog) {
                        MineFragment.this.dialog.dismiss();
                        // The account is logged out before the event is posted, so the
                        // refreshLoginState call in onLogoutEvent sees isLoggedIn as false and
                        // switches the header to the signed-out state.
                        AccountManager.getInstance().logout();

                        userInfo = null;
                        // The tab's own onLogoutEvent clears the user's counts.
                        eventBus.post(RefreshEvent.create());
                    }

                    @Override
                    public void onCancelClick(View dialog) {
                        MineFragment.this.dialog.dismiss();
                    }
                }).build();
        // The confirmation text is placed in the dialog's container view before the dialog is
        // shown.
        TextView text = (TextView)dialog.findViewCached(R.id.container);
        text.setText(R.string.sure_out);
        if (dialog instanceof Dialog) {
            VdsAgent.showDialog(dialog);
        } else {
            dialog.show();
        }
    }

    @OnClick(R.id.login_tv)
    void go2Login() {
        Intent intent=new Intent(getActivity(), LoginFirstV2.class);

        startActivity(intent);
    }

    /**
     * Only the header is rebuilt here; the counts for the new user are fetched on the next
     * onResume.
     */
    @Subscribe
    public void onLoginEvent(ResetEvent event) {
        refreshLoginState();

    }

    @Subscribe
    public void onLogoutEvent(RefreshEvent event) {
        refreshLoginState();
        // Runs after refreshLoginState and sets all three counts to "0" for every RefreshEvent
        // received.
        showStats("0","0","0");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        eventBus.unregister(this);
    }
}
