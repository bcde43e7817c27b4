/*
 * Each test gets its own LocalServer and an emptied database holding user 7's RegisterInfoRecord,
 * with teacher 9001 and an IM token from the server. It also gets a created but unstarted
 * RealmService and a receiver that collects the service's local broadcasts. Tests start the
 * service, advance the main looper's clock, and watch the rows, the stored records, what user 7
 * sent and the broadcasts.
 */
package com.melberix.box.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberix.box.R;
import com.melberix.box.model.IMButtonRecord;
import com.melberix.box.model.IMMessageRecord;
import com.melberix.box.model.RegisterInfoRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.LocalServer;

/** The IM service: what the teacher's side sends through the local server becomes chat rows and screen broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class RealmServiceTest {
    private LocalServer server;
    private ServiceController<RealmService> service;
    private final List<Intent> broadcasts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
        JsonObject user = new JsonObject();
        user.addProperty("id", 7);
        server.users.put(7, user);
        // Cleared first because the tests count every IMMessageRecord row; rows left by an earlier
        // test would shift the indexes and counts.
        DatabaseManager.getInstance().clear();
        RegisterInfoRecord record = new RegisterInfoRecord();
        record.setUserId("7");
        record.setNickname("小明");
        record.setIM_token(JsonParser.parseString(ImTeacherSide.fetch(server.url() + "api/maolaozu/imToken?userId=7"))
                .getAsJsonObject().getAsJsonObject("data").get("sdkToken").getAsString());
        record.setTeacherId(9001);
        DatabaseManager.getInstance().insertRegisterInfo(record);
        // Only created here; each test calls startCommand itself, so the service's first steps
        // start inside the test's timing.
        service = Robolectric.buildService(RealmService.class).create();
        // LocalBroadcastManager delivers through the main looper, so broadcasts reach the list
        // only while a test idles that looper.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("com.melberix.dan.RealmService"));
    }

    @After
    public void tearDown() {
        service.destroy();
        server.stop();
        System.clearProperty("melberix.server");
    }

    @Test
    public void theFirstScriptStepKeepsItsTimingThenAsksForTheName() {
        Intent count = new Intent("com.melberix.dan.MyServiceReceiver");
        count.putExtra("isCount", 1);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(count);
        // Idling here delivers the count broadcast before the service is started.
        shadowOf(Looper.getMainLooper()).idle();
        service.startCommand(0, 1);

        List<Long> times = new ArrayList<>();
        // Up to 500 steps of 100 ms of looper time, 50 s in all, until some broadcast carries
        // "inputs".
        for (int i = 0; i < 500 && !inputsBroadcast(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // One time is recorded per step even if several rows arrived in it, so two rows in one
            // step would leave times one short.
            if (rows().size() > times.size()) {
                times.add(SystemClock.uptimeMillis());
            }
            ImTeacherSide.pause();
        }
        assertEquals(2, times.size());
        long gap = times.get(1) - times.get(0);
        // The second row must come about 1.5 s after the first; the 1400–1600 ms window allows for
        // the 100 ms steps at which rows are seen.
        assertTrue("gap " + gap, gap >= 1400 && gap <= 1600);
        assertTrue(inputsBroadcast());
        // The loop stops at the step where the inputs broadcast is first seen, so this asks for at
        // least 400 ms between the question row and that broadcast, to within a step.
        assertTrue(SystemClock.uptimeMillis() - times.get(1) >= 400);
        IMMessageRecord question = rows().get(1);
        assertEquals("先告诉我，你叫什么名字吧？", question.getContent());
        assertEquals("猫老祖", question.getOwner());
        assertEquals(R.layout.im_teacher, question.getUserType());
        assertTrue(DatabaseManager.getRealm().where(IMButtonRecord.class).findAll().get(0).isInputs());
    }

    @Test
    public void aSwitchTellsTheNewTeacherAndKeepsThem() throws Exception {
        service.startCommand(0, 1);
        ImTeacherSide.waitFor(() -> rows().size() >= 2);
        ImTeacherSide.send(server, "9001", "switch", "{\"teacherId\":\"9002\",\"step\":\"1\",\"status\":\"1\",\"lesson_time\":\"周六 10:00\"}");
        // The switch names the new teacher as the string "9002"; the stored TeacherId is the int
        // 9002.
        ImTeacherSide.waitFor(() -> DatabaseManager.getRealm().where(RegisterInfoRecord.class).findAll().get(0).getTeacherId() == 9002);
        ImTeacherSide.waitFor(() -> ImTeacherSide.sent(server).size() == 1);
        JsonObject notice = ImTeacherSide.sent(server).get(0).getAsJsonObject();
        assertEquals("9002", notice.get("targetId").getAsString());
        assertEquals("switch", notice.get("extra").getAsString());
        // The notice carries a fixed text plus the lesson_time copied from the switch.
        assertEquals("{\"text\":\"转接到此处\",\"lesson_time\":\"周六 10:00\"}", notice.get("content").getAsString());
        // getIntExtra gives 0 when the extra is missing, so a broadcast without teacherId fails
        // here.
        assertEquals(9002, lastBroadcast().getIntExtra("teacherId", 0));
    }

    @Test
    public void theTeachersMessagesAndTheUsersOwnFromAnotherDeviceTakeTheirSides() throws Exception {
        service.startCommand(0, 1);
        ImTeacherSide.waitFor(() -> rows().size() >= 2);
        ImTeacherSide.send(server, "9001", "text", "作业做得很好！");
        ImTeacherSide.send(server, "7", "game", "https://example.invalid/work/1");
        ImTeacherSide.send(server, "9001", "online", "1");
        ImTeacherSide.waitFor(() -> rows().size() >= 4);
        // A further 500 ms of clock lets any late fifth row arrive before the count is checked, so
        // "online" must add no row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<IMMessageRecord> rows = rows();
        assertEquals(4, rows.size());
        assertEquals("作业做得很好！", rows.get(2).getContent());
        assertEquals(R.layout.im_teacher, rows.get(2).getUserType());
        assertEquals("game", rows.get(3).getType());
        assertEquals(R.layout.im_user, rows.get(3).getUserType());
    }

    private boolean inputsBroadcast() {
        for (Intent intent : broadcasts) {
            if (intent.hasExtra("inputs")) {
                return true;
            }
        }
        return false;
    }

    private Intent lastBroadcast() {
        return broadcasts.get(broadcasts.size() - 1);
    }

    private static List<IMMessageRecord> rows() {
        return DatabaseManager.getRealm().where(IMMessageRecord.class).findAll();
    }
}
