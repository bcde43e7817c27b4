/*
 * A chat screen backed by Realm. IMAdapter shows IMMessageRecord rows. Own messages are first
 * written to Realm, then sent through RongIMClient to the teacher id in the stored login record,
 * and the send callback updates the row's hasSend state. Without a RegisterInfoRecord the screen
 * finishes at once. Otherwise onCreate wires the views, two main-thread handlers, the listeners, a
 * Realm change listener and a local broadcast receiver. loadIdentity then fetches the token,
 * teacher, name and emoji list on a worker thread, stores them and starts RealmService. Choice
 * buttons and the name input are rebuilt from IMButtonRecord rows; answers go out as "dialogue"
 * messages carrying JSON. Voice uses run as a seconds counter and uploads the file before sending
 * its URL.
 */
package com.melberix.box.module.sms;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.melberix.box.R;
import com.melberix.box.adapter.IMAdapter;
import com.melberix.box.audio.AudioPlayer;
import com.melberix.box.audio.AudioRecorder;
import com.melberix.box.database.DatabaseManager;
import com.melberix.box.database.RealmService;
import com.melberix.box.gsonJBean.Im_Base_Info;
import com.melberix.box.gsonJBean.Im_Base_Teacher;
import com.melberix.box.gsonJBean.Im_Dialog_Button;
import com.melberix.box.gsonJBean.Im_Dialog_Button_rsp;
import com.melberix.box.gsonJBean.Im_Dialog_Input;
import com.melberix.box.gsonJBean.Im_Emoji;
import com.melberix.box.gsonJBean.Im_Emoji_Data_Emoji;
import com.melberix.box.gsonJBean.Im_Qiniu;
import com.melberix.box.gsonJBean.Im_Qiniu_Date;
import com.melberix.box.gsonJBean.Im_token;
import com.melberix.box.model.IMButtonRecord;
import com.melberix.box.model.IMMessageRecord;
import com.melberix.box.model.RegisterInfoRecord;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 和猫老祖的聊天：消息由 RealmService 收进数据库，这里显示、回答按钮和输入，发送文字、表情和语音。
 */
public class IMActivity extends AppCompatActivity implements Runnable {
    /**
     * Default base for every request built by get and for the voice upload. apiBase passes it
     * through RealmService.serverUrl before use.
     */
    private static final String IM_HOST = "https://api.maker.example/";

    View rootView;
    View animatedView;
    View recordButton;
    View recordLayout;
    View choiceView;
    View inputLayout;
    EditText etInput;
    View inputOthers;
    View inputBar;
    View inputButtons;
    LinearLayout choiceButtons;
    View messageLayout;
    LinearLayout emojiPanel;
    View voiceButton;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private View voiceStart;
    private TextView recordSecondsView;
    private ImageView backgroundView;

    int recordWidth;
    int recordSeconds;
    /**
     * Written from the main thread and read by the counter loop, hence volatile. Setting it to
     * false ends that loop within about a second.
     */
    volatile boolean recording;
    Thread recordThread;
    boolean keepInputOthers;
    boolean touchHandled;
    boolean imeActive;
    /**
     * Set when scrollToItem starts a smooth scroll toward a row below the screen. Together with
     * scrollTargetPosition it marks an alignment still to be done.
     */
    boolean needScroll;
    /**
     * Follows onResume and onPause, so the worker's callback in loadIdentity repeats the
     * reply-delay broadcast only while the screen is in front.
     */
    boolean resumed;
    int scrollTargetPosition;
    String inputText;
    String preferenceName = "IMActivity";

    Realm realm;
    Handler handler;
    Handler uiHandler;
    OkHttpClient httpClient;
    IMAdapter adapter;
    AudioRecorder recorder;
    private RealmResults<RegisterInfoRecord> records;
    /**
     * Kept in a field because the same instance must be passed to removeChangeListener in
     * onDestroy.
     */
    private IMActivity$8 changeListener;
    /**
     * Also acts as a marker: it is non-null only when onCreate got past the login check, and
     * onDestroy cleans up only in that case.
     */
    private BroadcastReceiver serviceReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = DatabaseManager.getRealm();
        // Index 0 of this result is used throughout as the logged-in user. The check below makes
        // get(0) valid at this point.
        records = realm.where(RegisterInfoRecord.class).findAll();
        if (records.isEmpty()) {     //没有登录信息时不能聊天
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            // Returning right after finish skips all setup, including serviceReceiver. That is why
            // onDestroy's cleanup branch is skipped for this path.
            finish();
            return;
        }
        setContentView(R.layout.activity_im);
        httpClient = new OkHttpClient();
        recorder = new AudioRecorder(this);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 54:    //文字消息
                        // The row is stored with hasSend 0 before the network send. The same
                        // record is passed along so the callback can set it to 2 or 1. msg.obj
                        // must be a String.
                        send("text", (String) msg.obj, addOwnMessage("text", (String) msg.obj, 0));
                        break;
                    case 70:    //面板打开后滚到最后
                        scrollToItem(adapter.getItemCount() - 1);
                        break;
                    case 102:   //语音消息
                        // obj carries the recorded file's path and arg2 its length in seconds.
                        sendVoice((String) msg.obj, msg.arg2);
                        break;
                    case 200:   //名字已提交
                        answerName((String) msg.obj);
                        break;
                }
            }
        };
        // A second main-thread handler that acts only on what 7: it hides the name input and
        // empties the text field. Any other code is ignored.
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 7) {
                    inputLayout.setVisibility(View.GONE);
                    etInput.setText("");
                }
            }
        };

        rootView = findViewById(R.id.rl_IMRoot);
        animatedView = findViewById(R.id.tv_IMRecording);
        recordButton = findViewById(R.id.tv_Record);
        recordLayout = findViewById(R.id.ll_Record);
        recordSecondsView = (TextView) findViewById(R.id.tv_RecordSeconds);
        choiceView = findViewById(R.id.rl_Choice);
        choiceButtons = (LinearLayout) findViewById(R.id.ll_ChoiceButtons);
        inputLayout = findViewById(R.id.tv_InputName);
        etInput = (EditText) findViewById(R.id.et_Input);
        inputOthers = findViewById(R.id.rl_InputOthers);
        inputBar = findViewById(R.id.ll_InputBar);
        inputButtons = findViewById(R.id.tv_ToChoice);
        messageLayout = findViewById(R.id.rl_IMMessage);
        emojiPanel = (LinearLayout) findViewById(R.id.ll_EmojiPanel);
        voiceButton = findViewById(R.id.rl_Voice);
        voiceStart = findViewById(R.id.tv_VoiceStart);
        backgroundView = (ImageView) findViewById(R.id.iv_IMBackground);
        recyclerView = (RecyclerView) findViewById(R.id.rv_IMMessage);

        findViewById(R.id.tv_IMBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each IMActivity$N listener gets this activity. The send button's listener also gets the
        // login result.
        findViewById(R.id.tv_Send).setOnClickListener(new IMActivity$5(this, records));
        findViewById(R.id.tv_Voice).setOnClickListener(new IMActivity$3(this));
        findViewById(R.id.tv_Emoji).setOnClickListener(new IMActivity$27(this));
        findViewById(R.id.tv_ToInput).setOnClickListener(new IMActivity$22(this));
        findViewById(R.id.tv_RecordSend).setOnClickListener(new IMActivity$31(this));
        findViewById(R.id.tv_RecordCancel).setOnClickListener(new IMActivity$32(this));
        inputButtons.setOnClickListener(new IMActivity$12(this));
        voiceStart.setOnClickListener(new IMActivity$2(this));
        recordButton.setOnTouchListener(new IMActivity$6(this));
        messageLayout.setOnClickListener(new IMActivity$30(this));
        etInput.setOnClickListener(new IMActivity$29(this));
        etInput.setOnFocusChangeListener(new IMActivity$28(this));
        // A global layout listener runs on every layout pass of the view tree, not just once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new IMActivity$7(this));

        // The adapter gets a live result of every IMMessageRecord, the preview views and this
        // activity.
        adapter = new IMAdapter(this, realm.where(IMMessageRecord.class).findAll(), true,
                (PhotoView) findViewById(R.id.pv_Preview), findViewById(R.id.v_PreviewOverlay), findViewById(R.id.fl_Preview), this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new IMActivity$9(this));
        // More rows are shown only on an upward drag (dy below 0) while position 0 is visible and
        // the adapter shows fewer rows than its data holds. nextPage then grows the shown count,
        // and a full refresh redraws the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滑到顶部时多显示 20 条历史
                if (dy < 0 && layoutManager.findFirstVisibleItemPosition() == 0 && adapter.getItemCount() < adapter.getData().size()) {
                    adapter.nextPage();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setOnTouchListener(new IMActivity$4(this));
        changeListener = new IMActivity$8(this);
        // Realm calls a listener on a Realm instance after every committed change, including this
        // activity's own transactions.
        realm.addChangeListener(changeListener);

        serviceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A "button" or "inputs" extra rebuilds the input area. Otherwise a "background"
                // extra is resolved through RealmService.serverUrl and loaded into the backdrop
                // image.
                if (intent.hasExtra("button") || intent.hasExtra("inputs")) {
                    resetInput();
                } else if (intent.hasExtra("background")) {
                    Glide.with(IMActivity.this).load(RealmService.serverUrl(intent.getStringExtra("background"))).into(backgroundView);
                }
            }
        };
        // A local broadcast only, registered for this one action and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(serviceReceiver, new IntentFilter("com.melberix.dan.RealmService"));
        rootView.post(new IMActivity$10(this));
        // Opens at the newest message. An empty list gives -1, which scrollToItem ignores.
        scrollToItem(adapter.getItemCount() - 1);
        loadIdentity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // The flag is 1 while the chat is in front and 0 after onPause.
        setReplyDelays(1);    //在聊天界面时回复按时间出现
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        setReplyDelays(0);
        // Playback stops whenever the screen leaves the front.
        AudioPlayer.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceReceiver);
            realm.removeChangeListener(changeListener);
            // Setting recording to false lets the counter loop in run finish before the recorder
            // is stopped.
            recording = false;
            recorder.stop();
        }
    }

    private void setReplyDelays(int isCount) {
        // The flag goes out in a local broadcast under "isCount". The callers pass only 1 or 0.
        Intent count = new Intent("com.melberix.dan.MyServiceReceiver");
        count.putExtra("isCount", isCount);
        count.setPackage(getPackageName());
        LocalBroadcastManager.getInstance(this).sendBroadcast(count);
    }

    /**
     * 取 IM token、老师和基本信息（以及表情），存进登录记录后启动 RealmService 连接 IM。
     */
    private void loadIdentity() {
        // Read on the main thread before the worker starts, because a Realm object may only be
        // used on the thread that loaded it.
        final String userId = records.get(0).getUserId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Im_token token = null;
                Im_Base_Teacher teacher = null;
                Im_Base_Info info = null;
                Im_Emoji emoji = null;
                // The four fetches run one after another in a single try, so the first failure
                // leaves it and every later one null. For example, if the teacher call fails, the
                // token is kept and teacher, info and emoji stay null.
                try {
                    token = get("api/maolaozu/imToken?userId=" + userId, Im_token.class);
                    teacher = get("api/maolaozu/teacher?userId=" + userId, Im_Base_Teacher.class);
                    info = get("api/maolaozu/baseInfo?userId=" + userId, Im_Base_Info.class);
                    emoji = get("api/maolaozu/emoji", Im_Emoji.class);
                } catch (Exception e) {
                    Log.e("IMActivity", "获取聊天信息失败", e);
                }
                final Im_token finalToken = token;
                final Im_Base_Teacher finalTeacher = teacher;
                final Im_Base_Info finalInfo = info;
                final Im_Emoji finalEmoji = emoji;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the activity was destroyed during the fetches, nothing is written and
                        // the service is not started.
                        if (isDestroyed()) {
                            return;
                        }
                        RegisterInfoRecord record = records.get(0);
                        // One transaction writes only the fields that arrived; anything missing
                        // keeps its stored value.
                        realm.beginTransaction();
                        if (finalToken != null && finalToken.data != null) {
                            record.setIM_token(finalToken.data.sdkToken);
                        }
                        if (finalTeacher != null && finalTeacher.data != null && finalTeacher.data.teacherId != null) {
                            // teacherId must hold decimal digits, or Integer.parseInt throws.
                            record.setTeacherId(Integer.parseInt(finalTeacher.data.teacherId));
                        }
                        if (finalInfo != null && finalInfo.data != null && finalInfo.data.userInfo != null && finalInfo.data.userInfo.mlz_name != null) {
                            record.setMlz_name(finalInfo.data.userInfo.mlz_name);
                            record.setNickname(finalInfo.data.userInfo.mlz_name);
                        }
                        realm.commitTransaction();
                        showEmoji(finalEmoji);
                        // RealmService starts only after the fetched fields are written. If the
                        // screen is in front at that moment, the reply-delay flag is broadcast
                        // again after the start.
                        startService(new Intent(IMActivity.this, RealmService.class));
                        if (resumed) {
                            setReplyDelays(1);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * A blocking call on the caller's thread, so it runs only from the worker threads. The path
     * and query are resolved against apiBase. A non-2xx status throws IOException.
     * try-with-resources closes the response.
     */
    private <T> T get(String pathAndQuery, Class<T> type) throws IOException {
        Request request = new Request.Builder().url(apiBase().resolve(pathAndQuery)).build();
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            return new Gson().fromJson(response.body().string(), type);
        }
    }

    private void showEmoji(Im_Emoji emoji) {
        // A null anywhere in the chain leaves the panel as it was.
        if (emoji == null || emoji.data == null || emoji.data.emoji == null) {
            return;
        }
        emojiPanel.removeAllViews();
        // 48 dp turned into pixels. For example, density 2.0 gives squares of 96 px.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (final Im_Emoji_Data_Emoji item : emoji.data.emoji) {
            SimpleDraweeView view = new SimpleDraweeView(this);
            view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            view.setContentDescription(item.name);
            view.setImageURI(item.img_url);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image URL is both the stored content and the text sent, with "emoji" as
                    // the extra.
                    send("emoji", item.img_url, addOwnMessage("emoji", item.img_url, 0));
                    scrollToItem(adapter.getItemCount() - 1);
                }
            });
            emojiPanel.addView(view);
        }
    }

    /**
     * 按第一个按钮记录显示名字输入或选择按钮。
     */
    void resetInput() {
        inputLayout.setVisibility(View.GONE);
        choiceButtons.removeAllViews();
        // Copied into a plain list, so the loop walks a fixed snapshot even though the Realm
        // result is live.
        List<IMButtonRecord> buttonRecords = new ArrayList<>(realm.where(IMButtonRecord.class).findAll());
        for (final IMButtonRecord record : buttonRecords) {
            // Any inputs record shows the name input instead of a button. Several such records
            // still show it only once.
            if (record.isInputs()) {
                inputLayout.setVisibility(View.VISIBLE);
                continue;
            }
            final Im_Dialog_Button button;
            try {
                // Gson signals malformed JSON with a RuntimeException. Such a record is logged and
                // skipped, and the remaining buttons are still built.
                button = new Gson().fromJson(record.getButton(), Im_Dialog_Button.class);
            } catch (RuntimeException e) {
                Log.e("IMActivity", "按钮无法解析: " + record.getButton(), e);
                continue;
            }
            // Copied now because clearButtons deletes these records, and a deleted Realm object
            // can no longer be read.
            final String lessonId = record.getLessonId();
            final String startTypeId = record.getStart_type_id();
            final String step = record.getStep();
            TextView choice = new TextView(this);
            choice.setText(button.text);
            choice.setTextSize(16);
            choice.setPadding(24, 24, 24, 24);
            choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order on click: build the answer, send it as "dialogue" while storing the
                    // button text as an own message, delete all button records, then switch the
                    // bottom bar with IMActivity$22.
                    Im_Dialog_Button_rsp answer = answer(lessonId, startTypeId, step);
                    answer.next_step = button.next_step;
                    answer.button = button;
                    send("dialogue", new Gson().toJson(answer), addOwnMessage("text", button.text, 0));
                    clearButtons();
                    new IMActivity$22(IMActivity.this).onClick(v);
                }
            });
            choiceButtons.addView(choice);
        }
        // The name input wins over the choice panel. The choice panel opens only when at least one
        // button was built.
        if (inputLayout.getVisibility() == View.VISIBLE) {
            new IMActivity$22(this).onClick(inputLayout);
        } else if (choiceButtons.getChildCount() > 0) {
            new IMActivity$12(this).onClick(inputButtons);
        }
    }

    /**
     * 名字已提交：记下名字，回答输入，老师接着往下讲。
     */
    private void answerName(String name) {
        RegisterInfoRecord record = records.get(0);
        // The submitted name replaces both the stored name and the nickname.
        realm.beginTransaction();
        record.setMlz_name(name);
        record.setNickname(name);
        realm.commitTransaction();
        // Stored as already sent (2) with no send, so it shows at once and its state never
        // changes.
        addOwnMessage("text", name, 2);    //名字已经由 baseInfo 送到
        for (IMButtonRecord input : realm.where(IMButtonRecord.class).findAll()) {
            if (input.isInputs()) {
                // Only the first inputs record is answered, with next_step equal to its own step
                // and the name under the "username" key. It is sent with no row to update.
                Im_Dialog_Button_rsp answer = answer(input.getLessonId(), input.getStart_type_id(), input.getStep());
                answer.next_step = input.getStep();
                Im_Dialog_Input filled = new Im_Dialog_Input();
                filled.key = "username";
                filled.text = name;
                answer.inputs = Collections.singletonList(filled);
                send("dialogue", new Gson().toJson(answer), null);
                break;
            }
        }
        clearButtons();
    }

    /**
     * Fills only the lesson, start type and step. Callers then set next_step and either button or
     * inputs.
     */
    private Im_Dialog_Button_rsp answer(String lessonId, String startTypeId, String step) {
        Im_Dialog_Button_rsp answer = new Im_Dialog_Button_rsp();
        answer.lessonId = lessonId;
        answer.start_type_id = startTypeId;
        answer.step = step;
        return answer;
    }

    /**
     * Deletes every button record in one transaction, then removes the button views.
     */
    private void clearButtons() {
        RealmResults<IMButtonRecord> buttonRecords = realm.where(IMButtonRecord.class).findAll();
        realm.beginTransaction();
        buttonRecords.deleteAllFromRealm();
        realm.commitTransaction();
        choiceButtons.removeAllViews();
    }

    /**
     * 自己发的消息先存进数据库（hasSend: 0 发送中，1 失败，2 已发送）。
     */
    private IMMessageRecord addOwnMessage(String type, String content, int hasSend) {
        RegisterInfoRecord me = records.get(0);
        realm.beginTransaction();
        IMMessageRecord message = realm.createObject(IMMessageRecord.class);
        message.setType(type);
        message.setContent(content);
        // Seconds since the epoch, not milliseconds.
        message.setTime(System.currentTimeMillis() / 1000);
        message.setOwner(me.getMlz_name());
        message.setUserHead(me.getUserHead());
        // A layout and a drawable resource id are stored in the row to mark it as the user's own.
        message.setUserType(R.layout.im_user);
        message.setUserTalking(R.drawable.im_user_user);
        message.setHasSend(hasSend);
        // Marked as uploaded by default; sendVoice changes this to 0 until its upload finishes.
        message.setUpload(2);
        realm.commitTransaction();
        // Returns the Realm-managed row so later calls can update it in place.
        return message;
    }

    private void setHasSend(IMMessageRecord message, int hasSend) {
        // A null message (as from answerName) or a destroyed activity means no write.
        if (message != null && !isDestroyed()) {
            realm.beginTransaction();
            message.setHasSend(hasSend);
            realm.commitTransaction();
        }
    }

    /**
     * 发给当前老师（RealmService 转接时会改登录记录里的老师）。
     */
    private void send(String extra, String content, final IMMessageRecord message) {
        TextMessage text = TextMessage.obtain(content);
        text.setExtra(extra);
        // The recipient is the teacherId stored at call time. The extra names the kind: "text",
        // "emoji", "dialogue" or "audio".
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, String.valueOf(records.get(0).getTeacherId()), text, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message msg) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message msg) {
                // Success marks the row 2 and an error marks it 1, matching the codes documented
                // on addOwnMessage.
                setHasSend(message, 2);
            }

            @Override
            public void onError(io.rong.imlib.model.Message msg, RongIMClient.ErrorCode errorCode) {
                Log.e("IMActivity", "发送失败 " + errorCode);
                setHasSend(message, 1);
            }
        });
    }

    /**
     * 语音先显示本地文件，上传完成后换成网络地址再发出去。
     */
    private void sendVoice(final String path, int seconds) {
        // The row first holds the local path and upload 0, so it shows right away while the upload
        // is still pending.
        final IMMessageRecord message = addOwnMessage("audio", path, 0);
        realm.beginTransaction();
        message.setLocalpos(path);
        message.setVoiceTime(seconds);
        message.setUpload(0);
        realm.commitTransaction();
        scrollToItem(adapter.getItemCount() - 1);
        // Read on the main thread for the same reason as in loadIdentity.
        final String userId = records.get(0).getUserId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = null;
                try {
                    Im_Qiniu upload = get("api/maolaozu/qiniu?userId=" + userId + "&ext=amr", Im_Qiniu.class);
                    // The first entry of the returned list is used. A null or empty list throws,
                    // which the catch below turns into a failed message.
                    Im_Qiniu_Date target = upload.data.get(0);
                    // The upload URL is apiBase plus im/upload, with the token and key as query
                    // parameters. The file is posted as audio/amr.
                    HttpUrl uploadUrl = apiBase().newBuilder().addPathSegments("im/upload")
                            .addQueryParameter("token", target.token).addQueryParameter("key", target.fileName).build();
                    Request request = new Request.Builder().url(uploadUrl)
                            .post(RequestBody.create(MediaType.parse("audio/amr"), new File(path))).build();
                    try (Response response = httpClient.newCall(request).execute()) {
                        if (response.isSuccessful()) {
                            // The remote URL is bucketUrl followed by fileName, set only on a 2xx
                            // response. Anything else leaves it null.
                            url = target.bucketUrl + target.fileName;
                        }
                    }
                } catch (Exception e) {
                    Log.e("IMActivity", "语音上传失败", e);
                }
                final String finalUrl = url;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Without a URL the row is marked failed (1) and nothing is sent.
                        if (finalUrl == null) {
                            setHasSend(message, 1);
                            return;
                        }
                        if (!isDestroyed()) {
                            realm.beginTransaction();
                            message.setContent(finalUrl);
                            message.setUpload(2);
                            realm.commitTransaction();
                        }
                        // The same row is passed on, so its hasSend follows the send result.
                        send("audio", finalUrl, message);
                    }
                });
            }
        }).start();
    }

    void showVoiceInput() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1. The method returns after asking, leaving the panels unchanged.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);    //录音前先要权限
            return;
        }
        voiceStart.setVisibility(View.GONE);
        recordLayout.setVisibility(View.GONE);
        recordButton.setVisibility(View.VISIBLE);
    }

    void hideAllPanels() {
        // Resets the keep flag, hides the panel, emoji and voice views, and drops focus from the
        // text field.
        keepInputOthers = false;
        inputOthers.setVisibility(View.GONE);
        emojiPanel.setVisibility(View.GONE);
        voiceButton.setVisibility(View.GONE);
        if (etInput.hasFocus()) {
            etInput.clearFocus();
        }
    }

    void clearRecord() {
        // Clearing the flag ends the counter loop, and the counter is reset to zero.
        recording = false;
        recordSeconds = 0;
        recordLayout.setVisibility(View.GONE);
        recordButton.setVisibility(View.VISIBLE);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(300);
        // A fade lasting 300 ms runs on the recording indicator, with IMActivity$1 as its
        // listener.
        fadeOut.setAnimationListener(new IMActivity$1(this));
        animatedView.startAnimation(fadeOut);
    }

    /**
     * 滚到某一行：已在屏幕上就直接对齐，否则先滚过去，停下后由滚动监听对齐。
     */
    void scrollToItem(int position) {
        if (position < 0) {
            return;
        }
        // Stored so a scroll listener can align the row later.
        scrollTargetPosition = position;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Example with rows 10 to 18 visible: position 5 jumps straight there; 14 scrolls smoothly
        // by the top of child 4, which brings that row to the top; 30 scrolls smoothly toward it
        // and sets needScroll.
        if (position <= first) {
            recyclerView.scrollToPosition(position);
        } else if (position <= last) {
            recyclerView.smoothScrollBy(0, recyclerView.getChildAt(position - first).getTop());
        } else {
            recyclerView.smoothScrollToPosition(position);
            needScroll = true;
        }
    }

    public void prepareForPreview() {
        // Hides the panels and the soft keyboard before the preview opens.
        hideAllPanels();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    /**
     * 录音计时线程：按住期间每秒加一，松开后显示发送和取消。
     */
    @Override
    public void run() {
        recordSeconds = 0;
        // Screen changes go through runOnUiThread, so the loop can run off the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animatedView.setVisibility(View.VISIBLE);
            }
        });
        while (recording) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt ends counting early, but the send and cancel views are still shown.
                break;
            }
            // Checked again after each sleep, so a release partway through a second does not count
            // that second. For example, releasing at 2.4 s shows 2".
            if (recording) {
                recordSeconds++;
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recordButton.setVisibility(View.GONE);
                recordLayout.setVisibility(View.VISIBLE);
                recordSecondsView.setText(recordSeconds + "\"");
            }
        });
    }

    /**
     * The IM server's base URL: the melberix.server setting when it is set.
     */
    static HttpUrl apiBase() {
        // HttpUrl.get throws IllegalArgumentException when the result is not a valid http or https
        // URL.
        return HttpUrl.get(RealmService.serverUrl(IM_HOST));
    }
}
