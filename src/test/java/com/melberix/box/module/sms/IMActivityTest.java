/*
 * Runs IMActivity and RealmService against a per-test LocalServer. Each test starts with user 7
 * known both to the server and to the local register record, and with an emptied database.
 * Robolectric only records started services, so startService takes the recorded intent and runs
 * RealmService through a ServiceController. Later starts reuse that same controller. Assertions
 * read three views of the chat: IMMessageRecord rows in Realm, visible TextViews in the laid-out
 * chat list, and the messages ImTeacherSide.sent returns for the server. tearDown destroys the
 * service and stops the server unless the test already stopped it.
 */
package com.melberix.box.module.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melberix.box.R;
import com.melberix.box.database.DatabaseManager;
import com.melberix.box.database.ImTeacherSide;
import com.melberix.box.database.RealmService;
import com.melberix.box.model.IMMessageRecord;
import com.melberix.box.model.RegisterInfoRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.LocalServer;

/** The chat with the teacher: IMActivity and RealmService against the local server's IM relay and script. */
@RunWith(RobolectricTestRunner.class)
public class IMActivityTest {
    private LocalServer server;
    /**
     * Created on the first startService and reused on later ones, so a second start reaches the
     * same service instance.
     */
    private ServiceController<RealmService> service;
    /**
     * Set by a test that stops the server itself, so tearDown does not stop it a second time.
     */
    private boolean stopped;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
        JsonObject user = new JsonObject();
        user.addProperty("id", 7);
        user.addProperty("nickname", "小明");
        // Server user 7 matches the register record's user id "7" below.
        server.users.put(7, user);
        // Clearing first means rows() and lastRow() see only this test's messages.
        DatabaseManager.getInstance().clear();
        RegisterInfoRecord record = new RegisterInfoRecord();
        record.setUserId("7");
        record.setNickname("小明");
        DatabaseManager.getInstance().insertRegisterInfo(record);
    }

    @After
    public void tearDown() {
        if (service != null) {
            // The service is destroyed before the server it talks to is stopped.
            service.destroy();
        }
        if (!stopped) {
            server.stop();
        }
        System.clearProperty("melberix.server");
    }

    @Test
    public void theTeacherAsksTheNameThenAnswersTheButtons() {
        IMActivity activity = openChat();
        // Waits until the input row is visible, then expects the teacher's question about the
        // name.
        ImTeacherSide.waitFor(() -> activity.inputLayout.getVisibility() == View.VISIBLE);
        assertTrue(shown(activity).contains("先告诉我，你叫什么名字吧？"));

        activity.etInput.setText("阿猫");
        activity.findViewById(R.id.tv_Send).performClick();
        // After the name is sent, the reply greets with the typed name and exactly two choice
        // buttons appear.
        ImTeacherSide.waitFor(() -> activity.choiceButtons.getChildCount() == 2);
        assertTrue(shown(activity).contains("阿猫，很高兴认识你！"));
        assertEquals(View.VISIBLE, activity.choiceView.getVisibility());

        // Picking a choice shows its text as the user's message, followed by the teacher's reply
        // and the example line.
        choice(activity, "先看个例子").performClick();
        ImTeacherSide.waitFor(() -> shown(activity).contains("看，点一下小猫，它就会跳起来。"));
        List<String> texts = shown(activity);
        assertTrue(texts.contains("先看个例子"));
        assertTrue(texts.contains("没问题，先看一个例子。"));
        // The step travels as JSON inside a string field, so its quotes appear backslash-escaped
        // in the serialized array; the search therefore looks for \"next_step\":\"4\".
        assertTrue(ImTeacherSide.sent(server).toString().contains("\\\"next_step\\\":\\\"4\\\""));
    }

    @Test
    public void aVoiceMessageIsRecordedUploadedSentAndPlayed() throws Exception {
        IMActivity activity = openChat();
        // Waits for at least two stored messages before switching to voice.
        ImTeacherSide.waitFor(() -> rows() >= 2);
        activity.findViewById(R.id.tv_Voice).performClick();
        activity.findViewById(R.id.tv_VoiceStart).performClick();
        assertEquals(View.GONE, activity.recordButton.getVisibility());     // asks for the microphone first
        // Granting RECORD_AUDIO through the shadow application lets the second click show the
        // record button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.tv_VoiceStart).performClick();
        activity.recordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // ACTION_DOWN started a recording into recorder.getFilePath(); the test writes that file
        // itself, since no audio is captured.
        try (FileOutputStream out = new FileOutputStream(activity.recorder.getFilePath())) {
            out.write("#!AMR\n voice".getBytes(StandardCharsets.UTF_8));     // what the microphone recorded
        }
        // The 2100 ms between press and release is what yields the voice time of 2 asserted below.
        Thread.sleep(2100);
        activity.recordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ImTeacherSide.waitFor(() -> activity.recordLayout.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.tv_RecordSend).performClick();

        // Waits until the server has received an audio message; its content is the upload URL,
        // whose body must equal the bytes written.
        ImTeacherSide.waitFor(() -> ImTeacherSide.sent(server).toString().contains("\"extra\":\"audio\""));
        JsonObject sent = last(ImTeacherSide.sent(server));
        String url = sent.get("content").getAsString();
        assertEquals("#!AMR\n voice", ImTeacherSide.fetch(url));
        IMMessageRecord voice = lastRow();
        assertEquals(url, voice.getContent());
        // Send status 2 is reached after the server took the message; with the server stopped, the
        // last test sees 1 instead.
        ImTeacherSide.waitFor(() -> lastRow().getHasSend() == 2);
        assertEquals(2, voice.getVoiceTime());

        // Lays out the list so the voice row's view exists to be clicked.
        shown(activity);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Registers the URL with a 1000 ms duration and no preparation delay so the shadow player
        // can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity.findViewById(R.id.sv_User_Voice).performClick();
        // Idling runs the player callbacks; the first player created must then be STARTED.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void emojiAndTheTeachersMessagesStayInTheHistory() throws Exception {
        // Keeps the controller so this screen can be taken through pause, stop and destroy later.
        ActivityController<IMActivity> controller = Robolectric.buildActivity(IMActivity.class).setup();
        IMActivity activity = controller.get();
        startService();
        ImTeacherSide.waitFor(() -> rows() >= 2);
        // Pushes a text message through ImTeacherSide.send, then waits for it to be shown.
        ImTeacherSide.send(server, null, "text", "作业做得很好！");
        ImTeacherSide.waitFor(() -> shown(activity).contains("作业做得很好！"));
        sendEmoji(activity);
        ImTeacherSide.waitFor(() -> ImTeacherSide.sent(server).toString().contains("\"extra\":\"emoji\""));
        assertEquals("emoji", lastRow().getType());
        // The first screen is destroyed; the reopened one must show the earlier messages from
        // Realm.
        controller.pause().stop().destroy();

        IMActivity reopened = Robolectric.buildActivity(IMActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(reopened).contains("作业做得很好！"));
        // The emoji from panel item 0 is stored as the server URL ending in im/emoji/1.png.
        assertEquals(server.url() + "im/emoji/1.png", lastRow().getContent());

        startService();     // the reopened screen starts the service again, and it connects again
        // Counted after the reconnect, so only messages that arrive later change it.
        int before = rows();
        ImTeacherSide.send(server, null, "text", "明天见");
        ImTeacherSide.waitFor(() -> shown(reopened).contains("明天见"));
        assertEquals(before + 1, rows());     // only the new message, not the whole conversation again
    }

    @Test
    public void aBcmReplyShowsItsNoticeInATeacherRow() throws Exception {
        IMActivity activity = openChat();
        ImTeacherSide.waitFor(() -> rows() >= 2);
        // A dialogue payload with one bcm reply and delay 0; the row shows the notice text rather
        // than the file link.
        ImTeacherSide.send(server, null, "dialogue", "{\"replys\":[{\"delay\":\"0\",\"type\":\"bcm\",\"content\":\"https://x/a.bcm\",\"role\":{\"name\":\"猫老祖\"}}]}");
        ImTeacherSide.waitFor(() -> shown(activity).contains("当前设备不能查看bcm文件，请通过电脑登录后查看"));
    }

    @Test
    public void aRecycledRowShowsTheSendStatusAgain() {
        IMActivity activity = openChat();
        ImTeacherSide.waitFor(() -> rows() >= 2);
        sendEmoji(activity);
        // The first emoji must be stored and reach send status 2 before the server goes down.
        ImTeacherSide.waitFor(() -> lastRow().getType().equals("emoji") && lastRow().getHasSend() == 2);
        server.stop();     // the next one can't be sent
        stopped = true;
        sendEmoji(activity);
        // The second emoji, sent with the server down, ends with status 1.
        ImTeacherSide.waitFor(() -> lastRow().getHasSend() == 1);

        int count = activity.adapter.getItemCount();
        // One holder is created with R.layout.im_user_img as the view type and bound to both emoji
        // rows in turn, as a recycled view would be.
        android.support.v7.widget.RecyclerView.ViewHolder holder = activity.adapter.onCreateViewHolder(activity.recyclerView, R.layout.im_user_img);
        activity.adapter.onBindViewHolder(holder, count - 2);
        // Rebinding must set the tip both ways: hidden for the sent row, then shown for the failed
        // row on the same holder.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.iv_User_SendTip).getVisibility());
        activity.adapter.onBindViewHolder(holder, count - 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.iv_User_SendTip).getVisibility());
    }

    private IMActivity openChat() {
        // The service can only be started after the screen has requested it, hence this order.
        IMActivity activity = Robolectric.buildActivity(IMActivity.class).setup().get();
        startService();
        return activity;
    }

    /** The screen starts RealmService once it has the IM identity; Robolectric records it, the test runs it. */
    private void startService() {
        ImTeacherSide.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RealmService.class.getName(), intent.getComponent().getClassName());
        // The first call creates the service; later calls hand the new intent to the same
        // controller, and each sends a start command with start id 1.
        service = (service == null ? Robolectric.buildService(RealmService.class, intent).create() : service.withIntent(intent)).startCommand(0, 1);
    }

    private static void sendEmoji(IMActivity activity) {
        // Opens the emoji panel, then taps its first emoji.
        activity.findViewById(R.id.tv_Emoji).performClick();
        activity.emojiPanel.getChildAt(0).performClick();
    }

    private static JsonObject last(JsonArray messages) {
        // Fails with an exception when no messages were sent.
        return messages.get(messages.size() - 1).getAsJsonObject();
    }

    private static int rows() {
        // Counts every IMMessageRecord in Realm, whatever its type or status.
        return DatabaseManager.getRealm().where(IMMessageRecord.class).findAll().size();
    }

    private static IMMessageRecord lastRow() {
        List<IMMessageRecord> rows = DatabaseManager.getRealm().where(IMMessageRecord.class).findAll();
        // Last in Realm's result order; fails when there are no rows.
        return rows.get(rows.size() - 1);
    }

    private static View choice(IMActivity activity, String text) {
        // Matches the full button text exactly and fails the test if no button matches.
        for (int i = 0; i < activity.choiceButtons.getChildCount(); i++) {
            if (((TextView) activity.choiceButtons.getChildAt(i)).getText().toString().equals(text)) {
                return activity.choiceButtons.getChildAt(i);
            }
        }
        throw new AssertionError("no choice " + text);
    }

    /** The texts the chat list shows, laid out tall enough for every row. */
    private static List<String> shown(IMActivity activity) {
        View list = activity.recyclerView;
        // Measuring and laying out here is what makes the RecyclerView create and bind its rows,
        // which collect then reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Walks depth-first, parent before children, and checks only each view's own visibility,
        // so a visible TextView inside a hidden parent is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
