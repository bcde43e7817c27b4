/*
 * Edits the signed-in user's profile in memory and saves it in a single call. onCreate copies the
 * nickname, real name, sex label and avatar URL from UserBaseInfo into fields and views. Each row
 * opens a dialog whose confirm listener updates the field and its view together. A gallery pick
 * reads the image bytes, fetches an upload token from UserService and uploads the bytes through
 * UploadManager, replacing avatarUrl on success. saveInfo sends the fields through
 * MelbeRixAccount.changeAccountInfo. On success it copies them back into UserBaseInfo, posts a
 * ResetEvent and closes the screen.
 */
package com.melberix.box.module.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.melberix.android.common.utils.ProgressUtil;
import com.melberix.android.common.utils.Toasts;
import com.melberix.box.R;
import com.melberix.box.di.CmAppComponent;
import com.melberix.box.events.ResetEvent;
import com.melberix.box.http.UserService;
import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseBody;
import com.melberix.box.http.core.ResponseDataSubscriber;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.pojo.QiniuData;
import com.melberix.box.pojo.UserBaseInfo;
import com.melberix.box.utils.ImageLoaderHelper;
import com.melberix.box.view.dialog.MineEditDialg;
import com.melberix.box.view.dialog.MineSexDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.account.bean.UpdateInformationVO;
import cn.melberix.android.account.listener.NetResultListener;

/**
 * 个人资料: avatar (picked from the gallery and uploaded to Qiniu), nickname, sex and real name;
 * the toolbar's right text saves them all to the account.
 */
public class MineInfoActivity extends CmBaseActivity {

    /**
     * onActivityResult compares against this code to recognise the result of the gallery pick.
     */
    private static final int REQUEST_GALLERY = 1;

    TextView rightOptTv;
    /**
     * Shared by the nickname and real-name rows. The row clicked most recently owns the dialog
     * stored here.
     */
    MineEditDialg editDialog;
    MineSexDialog sexDialog;
    TextView nicknameView;
    TextView sexView;
    TextView realNameView;
    /**
     * nickname, sex, realName and avatarUrl hold the values to be saved. They start from the
     * stored user and change only through a confirmed dialog or a finished upload. saveInfo reads
     * these fields, never the views.
     */
    String nickname;
    String sex;
    String realName;
    private String avatarUrl;
    private SimpleDraweeView avatarView;

    ProgressUtil progress;
    UploadManager mManager;
    UserService mService;

    @Override
    protected int contentViewId() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void setupComponent(CmAppComponent appComponent) {
        super.setupComponent(appComponent);
        createComponent(appComponent).inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        avatarView = (SimpleDraweeView) findViewById(R.id.user_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        sexView = (TextView) findViewById(R.id.tv_sex);
        realNameView = (TextView) findViewById(R.id.tv_real_name);
        findViewById(R.id.rl_nickname).setOnClickListener(new NicknameRowClick(this));
        findViewById(R.id.rl_sex).setOnClickListener(new SexRowClick(this));
        findViewById(R.id.rl_real_name).setOnClickListener(new RealNameRowClick(this));

        UserBaseInfo user = UserBaseInfo.getUser();
        // With no stored user the fields stay null, and the three text views show empty text.
        if (user != null) {
            nickname = user.getNick();
            realName = user.getName();
            // Turns the numeric code into the label shown on the sex row: 1 becomes 男, 2 becomes
            // 女, and 0 or any other value becomes empty. saveInfo maps the label back.
            sex = user.getSex() == 1 ? "男" : user.getSex() == 2 ? "女" : "";
            avatarUrl = user.getAvatar();
        }
        nicknameView.setText(nickname);
        sexView.setText(sex);
        realNameView.setText(realName);
        ImageLoaderHelper.loadImage(avatarView, avatarUrl);
    }

    void callGallery() {
        // ACTION_PICK with an image MIME type asks the user to choose one image. The choice comes
        // back to onActivityResult under REQUEST_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An upload starts only for an OK result that carries a content Uri. A cancelled pick or a
        // missing Uri leaves the avatar unchanged.
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadAvatar(data.getData());
        }
    }

    /**
     * Reads the picked image, takes an upload token and puts the image to Qiniu; the avatar shows
     * the uploaded file and is saved with the other fields.
     */
    private void uploadAvatar(Uri uri) {
        final byte[] bytes;
        // Any exception while opening or reading the image ends here with a read-failure toast,
        // before the progress dialog appears. This includes a null stream from the resolver.
        // try-with-resources closes the stream on both paths.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the image in 8192-byte chunks until read returns no more bytes. For example,
            // a 20,000-byte image takes reads of 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The whole image is held in memory as one array. It is final so that the upload
            // callback below can capture it.
            bytes = out.toByteArray();
        } catch (Exception e) {
            Toasts.shortWarn(this, "读取图片失败");
            return;
        }
        // The dialog stays up through both the token request and the upload. It is dismissed in
        // complete on success, and through onUploadFailed on every failure path.
        progress.showProgress(false, "上传中...", null, null, this);
        mService.qiniuToken()
                .compose(new IOTransformer<>())
                .compose(this.<ResponseBody<List<QiniuData>>>bindToLifecycle())
                .subscribe(new ResponseDataSubscriber<ResponseBody<List<QiniuData>>>() {
                    @Override
                    public void onSuccess(ResponseBody<ResponseBody<List<QiniuData>>> body) {
                        // The token response is a ResponseBody nested in the outer body, and the
                        // token list comes from the inner one.
                        List<QiniuData> tokens = body.getData().getData();
                        if (tokens == null || tokens.isEmpty()) {
                            onUploadFailed();
                            return;
                        }
                        // Only the first entry is used. It supplies the storage key (filename),
                        // the upload token and the bucket's base URL.
                        final QiniuData token = tokens.get(0);
                        // The final null passes no upload options. The callback receives the key
                        // the upload stored under.
                        mManager.put(bytes, token.getFilename(), token.getToken(), new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                if (info.isOK()) {
                                    // The public URL is the bucket URL joined directly to the
                                    // returned key. For example, "B/" and "k.jpg" give "B/k.jpg".
                                    // No separator is inserted, so the bucket URL must end with
                                    // one.
                                    avatarUrl = token.getBucket_url() + key;
                                    // Only the view and the field change here. The account keeps
                                    // its old avatar until saveInfo succeeds.
                                    ImageLoaderHelper.loadImage(avatarView, avatarUrl);
                                    progress.dismissProgress();
                                } else {
                                    onUploadFailed();
                                }
                            }
                        }, null);
                    }

                    @Override
                    public void onFailure(ResponseBody<ResponseBody<List<QiniuData>>> body) {
                        onUploadFailed();
                    }
                });
    }

    /**
     * Used by the token failure, an empty token list and a failed upload. Each of these closes the
     * dialog and shows the same toast.
     */
    private void onUploadFailed() {
        progress.dismissProgress();
        Toasts.shortWarn(this, "头像上传失败");
    }

    /**
     * Sends the field values rather than the view text, so only confirmed edits and finished
     * uploads are saved.
     */
    void saveInfo() {
        final UpdateInformationVO vo = new UpdateInformationVO();
        vo.setNickName(nickname);
        vo.setFullName(realName);
        // Reverses the mapping from onCreate: 男 gives 1, 女 gives 2, and an empty or any other
        // label gives 0. For example, a user who never picked a sex is sent as 0.
        vo.setSex("男".equals(sex) ? 1 : "女".equals(sex) ? 2 : 0);
        vo.setAvatarUrl(avatarUrl);
        MelbeRixAccount.changeAccountInfo(vo, new NetResultListener<String>() {
            @Override
            public void onSuccess(String s) {
                // The local user copy changes only after the server accepts the update. It
                // receives the same values that were sent, including the numeric sex code.
                UserBaseInfo user = UserBaseInfo.getUser();
                if (user != null) {
                    user.setNick(nickname);
                    user.setName(realName);
                    user.setSex(vo.getSex());
                    user.setAvatar(avatarUrl);
                }
                // Posted after the local user has been updated, so a subscriber that reads
                // UserBaseInfo gets the new values.
                EventBus.getDefault().post(ResetEvent.create());
                Toasts.shortSuccess(MineInfoActivity.this, "保存成功");
                // The screen closes only on success. On failure it stays open with the edits kept,
                // so saving can be tried again.
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                // Falls back to a fixed failure text when the server sends no message.
                Toasts.shortWarn(MineInfoActivity.this, TextUtils.isEmpty(msg) ? "保存失败" : msg);
            }
        });
    }

    @NBSInstrumented
    static class NicknameRowClick implements View.OnClickListener {
        /**
         * Listeners are static classes that hold the activity explicitly. The confirm and cancel
         * listeners reach it through the click object that created them.
         */
        final MineInfoActivity activity;

        NicknameRowClick(MineInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            VdsAgent.onClick(this, view);
            // A fresh dialog replaces editDialog on every click. RealNameRowClick writes the same field,
            // and both sets of listeners read it back.
            activity.editDialog = new MineEditDialg(activity);
            activity.editDialog.setTitle("请输入昵称");
            // Prefills from the text currently displayed.
            activity.editDialog.setContent(activity.nicknameView.getText());
            activity.editDialog.setConfirmButton("确定", new NicknameConfirm(this));
            activity.editDialog.setCancelButton("取消", new NicknameCancel(this));
            activity.editDialog.show();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Updates nicknameView and nickname together, so the displayed text and the value saveInfo
     * sends stay the same.
     */
    static class NicknameConfirm implements MineEditDialg.OnConfirmListener{
        final NicknameRowClick click;

        NicknameConfirm(NicknameRowClick click) {
            this.click = click;
        }

        @Override
        public void onConfirm(){
            // Reads editDialog at confirm time. The field is shared with the real-name dialog, so it must
            // still hold this dialog.
            String s = click.activity.editDialog.getContent();
            // Empty input keeps the dialog open with a toast and leaves nickname unchanged.
            if (!TextUtils.isEmpty(s)){
                click.activity.nicknameView.setText(s);
                click.activity.nickname=s;
                click.activity.editDialog.dismiss();
            } else{
                Toast toast = Toast.makeText(click.activity,"请输入正确内容",Toast.LENGTH_LONG);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
            }
        }
    }

    static class NicknameCancel implements MineEditDialg.OnCancelListener{
        final NicknameRowClick click;

        NicknameCancel(NicknameRowClick click) {
            this.click = click;
        }

        @Override
        public void onCancel(){
            // Cancel only closes the dialog, and nickname keeps its previous value.
            click.activity.editDialog.dismiss();
        }
    }

    @NBSInstrumented
    static class SexRowClick implements View.OnClickListener {
        final MineInfoActivity activity;

        SexRowClick(MineInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            VdsAgent.onClick(this, view);
            // A new dialog replaces sexDialog on every click, and its listeners read the field back at
            // callback time. Nothing is prefilled.
            activity.sexDialog = new MineSexDialog(activity);
            activity.sexDialog.setTitle("请选择性别");
            activity.sexDialog.setConfirmButton("确定", new SexConfirm(this));
            activity.sexDialog.setCancelButton("取消", new SexCancel(this));
            activity.sexDialog.show();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Whatever text the sex dialog returns becomes the stored label. saveInfo later converts it to
     * a code.
     */
    static class SexConfirm implements MineEditDialg.OnConfirmListener{
        final SexRowClick click;

        SexConfirm(SexRowClick click) {
            this.click = click;
        }

        @Override
        public void onConfirm(){
            // Empty content keeps the dialog open with a toast. Otherwise the view and sex are updated
            // together before dismissing.
            String s = click.activity.sexDialog.getContent();
            if (!TextUtils.isEmpty(s)){
                click.activity.sexView.setText(s);
                // The label must be exactly 男 or 女 for saveInfo to send 1 or 2. Any other
                // non-empty text is displayed as is but sent as 0.
                click.activity.sex=s;
                click.activity.sexDialog.dismiss();
            } else{
                Toast toast = Toast.makeText(click.activity,"请输入正确内容",Toast.LENGTH_LONG);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
            }
        }
    }

    static class SexCancel implements MineEditDialg.OnCancelListener{
        final SexRowClick click;

        SexCancel(SexRowClick click) {
            this.click = click;
        }

        @Override
        public void onCancel(){
            // Cancel only closes the dialog, and sex keeps its previous value.
            click.activity.sexDialog.dismiss();
        }
    }

    @NBSInstrumented
    static class RealNameRowClick implements View.OnClickListener {
        /**
         * Like the nickname row, this row edits one text field through the shared editDialog.
         */
        final MineInfoActivity activity;

        RealNameRowClick(MineInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            VdsAgent.onClick(this, view);
            // A fresh dialog replaces editDialog on every click. NicknameRowClick writes the same field,
            // and both sets of listeners read it back.
            activity.editDialog = new MineEditDialg(activity);
            activity.editDialog.setTitle("请输入真实姓名");
            activity.editDialog.setConfirmButton("确定", new RealNameConfirm(this));
            // Prefills from the real name currently displayed.
            activity.editDialog.setContent(activity.realNameView.getText());
            activity.editDialog.setCancelButton("取消", new RealNameCancel(this));
            activity.editDialog.show();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Updates realNameView and realName together. saveInfo sends realName as the account's full
     * name.
     */
    static class RealNameConfirm implements MineEditDialg.OnConfirmListener{
        final RealNameRowClick click;

        RealNameConfirm(RealNameRowClick click) {
            this.click = click;
        }

        @Override
        public void onConfirm(){
            // Reads editDialog at confirm time. The field is shared with the nickname dialog, so it must
            // still hold this dialog.
            String s = click.activity.editDialog.getContent();
            // Empty input keeps the dialog open with a toast and leaves realName unchanged.
            if (!TextUtils.isEmpty(s)){
                click.activity.realNameView.setText(s);
                click.activity.realName=s;
                click.activity.editDialog.dismiss();
            } else{
                Toast toast = Toast.makeText(click.activity,"请输入正确内容",Toast.LENGTH_LONG);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
            }
        }
    }

    static class RealNameCancel implements MineEditDialg.OnCancelListener{
        final RealNameRowClick click;

        RealNameCancel(RealNameRowClick click) {
            this.click = click;
        }

        @Override
        public void onCancel(){
            // Cancel only closes the dialog, and realName keeps its previous value.
            click.activity.editDialog.dismiss();
        }
    }
}
