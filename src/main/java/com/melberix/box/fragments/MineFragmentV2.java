/*
 * Drives the account page, showing either the logged-in user's avatar and nickname or a login
 * prompt, and routes taps to login or to user activities. refreshLoginState is where
 * AccountManager is read and the user field is set. It runs when the view is created, after the
 * logout dialog confirms, and on each ResetEvent or RefreshEvent from the injected EventBus. The
 * profile and grid tap handlers use user as their gate: when it is null, they open LoginFirstV2
 * instead. The bus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.melberix.box.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.events.RefreshEvent;
import com.melberix.box.events.ResetEvent;
import com.melberix.box.module.login.AccountManager;
import com.melberix.box.pojo.UserBaseInfo;
import com.melberix.box.module.base.CmBaseFragment;
import com.melberix.box.module.login.LoginFirstV2;
import com.melberix.box.module.mine.MineInfoActivity;
import com.melberix.box.module.mine.Mine_usActivity;
import com.melberix.box.module.mine.Mine_cacheActivity;
import com.melberix.box.module.mine.Mine_fanActivity;
import com.melberix.box.module.mine.MyCollectionActivity;
import com.melberix.box.module.mine.MyWorksActivity;
import com.melberix.box.utils.DensityUtils;
import com.melberix.box.utils.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

public class MineFragmentV2 extends CmBaseFragment {

	@BindView(R.id.avatar)
	SimpleDraweeView avatarSv;

	@BindView(R.id.go_user_detail_tv)
	ImageView edit;

	@BindView(R.id.login_tv)
	TextView loginTv;

	@BindView(R.id.logout_tv)
	TextView logoutTv;

	@BindView(R.id.name_tv)
	TextView nameTv;

	/**
	 * Injected through setupComponent, and it must already be set when onCreate calls register;
	 * otherwise that call throws a NullPointerException.
	 */
	@Inject
	EventBus eventBus;

	/**
	 * Null means logged out. Only refreshLoginState and the logout dialog write this field.
	 */
	private UserBaseInfo user;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		refreshLoginState();
	}

	/**
	 * Writes to the bound views, so it can only run while the view is bound.
	 */
	private void refreshLoginState() {
		if (AccountManager.getInstance().isLoggedIn()) {
			user = UserBaseInfo.getUser();
			nameTv.setVisibility(View.VISIBLE);
			edit.setVisibility(View.VISIBLE);
			logoutTv.setVisibility(View.VISIBLE);
			loginTv.setVisibility(View.GONE);
			showUserInfo();
		} else {
			user = null;
			nameTv.setVisibility(View.GONE);
			// INVISIBLE rather than GONE keeps the space of the edit icon in the layout while
			// logged out.
			edit.setVisibility(View.INVISIBLE);
			loginTv.setVisibility(View.VISIBLE);
			logoutTv.setVisibility(View.GONE);
			// When logged out, the avatar falls back to a bundled resource image.
			Uri uri = Uri.parse("res:///2130837845");
			loadAvatar(uri);
		}
	}

	private void showUserInfo() {
		if (user != null) {
			// An empty avatar URL uses the same bundled fallback image as the logged-out state.
			Uri uri = UriUtil.parseUrl(TextUtils.isEmpty(user.getAvatar()) ? "res:///2130837845" : user.getAvatar());
			loadAvatar(uri);
			nameTv.setText(user.getNick());
		}
	}

	private void loadAvatar(Uri uri) {
		// Both sides of the decode size are 80 dp in pixels, so the avatar is requested as a
		// square.
		int wh = DensityUtils.dp2px(getContext(), 80f);
		ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
				.setResizeOptions(new ResizeOptions(wh, wh)).build();

		DraweeController draweeController = Fresco.newDraweeControllerBuilder()
				.setAutoPlayAnimations(true)
				.setImageRequest(imageRequest)
				.build();
		avatarSv.setController(draweeController);

	}

	/**
	 * The edit icon and the avatar both open the profile, or the login screen when no user is set.
	 */
	@OnClick({R.id.go_user_detail_tv, R.id.avatar})
	void go2UserDetail() {
		if (user == null) {
			go2Login();
		} else {
			Intent intent = new Intent(getActivity(), MineInfoActivity.class);
			getActivity().startActivity(intent);
		}
	}

	@OnClick({R.id.my_works, R.id.my_follow, R.id.my_follower, R.id.collect_works})
	void gridClick(View v) {
		if (user == null) {
			go2Login();
		} else {
			// Each grid target gets the user's id as a string plus a type path. The two fan-list
			// entries open the same activity and differ only in that path.
			String id = String.valueOf(user.getId());
			switch (v.getId()) {
				case R.id.my_works: {
					Intent intent = new Intent(getActivity(), MyWorksActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("activityTitle", " 我的作品");
					intent.putExtra("type", "api/user/works/published");
					startActivity(intent);
					break;
				}
				case R.id.my_follow: {
					Intent intent = new Intent(getActivity(), Mine_fanActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("type", "api/user/me/attention");
					startActivity(intent);
					break;
				}
				case R.id.my_follower: {
					Intent intent = new Intent(getActivity(), Mine_fanActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("type", "api/user/attention/me");
					startActivity(intent);
					break;
				}
				case R.id.collect_works: {
					Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("activityTitle", "我的收藏");
					intent.putExtra("type", "api/user/works/collection");
					startActivity(intent);
				}
			}
		}

	}

	@OnClick(R.id.setting_tv)
	void go2setting() {
		Intent intent = new Intent(getActivity(), Mine_cacheActivity.class);
		getActivity().startActivity(intent);
	}

	@OnClick(R.id.about_tv)
	void go2About() {
		Intent intent = new Intent(getActivity(), Mine_usActivity.class);
		startActivity(intent);
	}

	/**
	 * The negative button, labelled as the exit action, performs the logout. The positive button
	 * has no listener and only dismisses the dialog.
	 */
	@OnClick(R.id.logout_tv)
	void logout() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
				.setTitle("退出")
				.setMessage("确认退出吗？")
				.setNegativeButton("退出", new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
						AccountManager.getInstance().logout();
						user = null;
						// Re-reads the login state so the page switches to the logged-out layout
						// at once, without waiting for an event.
						refreshLoginState();
					}
				})
				.setPositiveButton("取消", null);
		// GrowingIO tracks dialogs shown through its agent
		if (!(builder instanceof AlertDialog.Builder)) {
			builder.show();
		} else {
			VdsAgent.showAlertDialogBuilder((AlertDialog.Builder) builder);
		}
	}

	@OnClick(R.id.login_tv)
	void go2Login() {
		Intent intent = new Intent(getActivity(), LoginFirstV2.class);
		startActivity(intent);
	}

	/**
	 * Both event types only re-read the login state, so either one can signal a login or a logout.
	 */
	@Subscribe
	public void onLoginEvent(ResetEvent event) {
		refreshLoginState();
	}

	@Subscribe
	public void onLogoutEvent(RefreshEvent event) {
		refreshLoginState();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with register in onCreate, so the bus stops holding this fragment once it is
		// destroyed.
		eventBus.unregister(this);
	}
}
