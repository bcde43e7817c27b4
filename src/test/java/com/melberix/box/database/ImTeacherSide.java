package com.melberix.box.database;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.LocalServer;

/** The teacher's side of the chat for the IM tests (user 7 on the local server), and waiting for the relay. */
public final class ImTeacherSide {

    private ImTeacherSide() {
    }

    /** Sends to user 7 as the sender given (the user's teacher when null). */
    public static void send(LocalServer server, String sender, String extra, String content) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("userId", "7");
        body.addProperty("senderUserId", sender);
        body.addProperty("extra", extra);
        body.addProperty("content", content);
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "im/teacher/send").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }

    /** What user 7 has sent. */
    public static JsonArray sent(LocalServer server) {
        try {
            return JsonParser.parseString(fetch(server.url() + "im/teacher/messages?userId=7")).getAsJsonObject().getAsJsonArray("messages");
        } catch (Exception e) {
            return new JsonArray();
        }
    }

    public static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper (its clock 100 ms a step) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            pause();
        }
        throw new AssertionError("timed out");
    }

    public static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
