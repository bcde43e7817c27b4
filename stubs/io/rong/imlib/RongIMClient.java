// Stand-in for RongCloud IMLib's RongIMClient (IM cloud SDK, not served). It relays text messages
// through the local server (system property melberix.server): connect trades the token for the user id
// (POST im/connect), sendMessage posts to im/send, and a poll thread (GET im/poll) hands what the other
// side sent to the receive listener. Without the property there is no IM cloud: connect reports a
// network error. Callbacks of connect and sendMessage run on the main thread, the receive listener on
// the poll thread, as the SDK does.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rong-io");
        t.setDaemon(true);
        return t;
    });
    private static volatile OnReceiveMessageListener receiveListener;
    private static volatile String token;
    private static volatile String userId;
    /** Bumped on every connect: an older poll thread sees it and ends. */
    private static volatile int generation;
    /** IM token (one per user) -> the id of the last message handed over: a reconnect polls on from it. */
    private static final Map<String, Long> delivered = new ConcurrentHashMap<>();

    /**
     * Three codes here; the SDK's ErrorCode has many more, each with its own numeric value.
     */
    public enum ErrorCode {
        UNKNOWN, RC_NET_UNAVAILABLE, RC_CONN_USER_OR_PASSWD_ERROR
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(Object userId);

        public abstract void onTokenIncorrect();

        public abstract void onError(ErrorCode errorCode);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static RongIMClient connect(final String imToken, final ConnectCallback callback) {
        final int gen = ++generation;
        userId = null;
        token = null;
        if (imToken == null || imToken.isEmpty()) {
            onMain(callback::onTokenIncorrect);
            return INSTANCE;
        }
        IO.execute(() -> {
            try {
                JSONObject body = new JSONObject().put("token", imToken);
                JSONObject reply = call("POST", "im/connect", body);
                if (reply == null) {
                    onMain(callback::onTokenIncorrect);
                    return;
                }
                token = imToken;
                userId = reply.getString("userId");
                Thread poller = new Thread(() -> poll(gen, imToken), "rong-poll");
                poller.setDaemon(true);
                poller.start();
                final String id = userId;
                onMain(() -> callback.onSuccess(id));
            } catch (Exception e) {
                onMain(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
            }
        });
        return INSTANCE;
    }

    /**
     * pushContent and pushData are ignored here; the SDK uses them for the push notification shown
     * when the target is offline.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, final IRongCallback.ISendMessageCallback callback) {
        final Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(userId);
        final String sendToken = token;
        onMain(() -> callback.onAttached(message));
        IO.execute(() -> {
            ErrorCode error = ErrorCode.RC_NET_UNAVAILABLE;
            try {
                // Only text travels in this stub: any other content ends in onError with
                // RC_NET_UNAVAILABLE, whereas the SDK also sends other message types such as
                // images and voice.
                if (sendToken != null && content instanceof TextMessage) {
                    TextMessage text = (TextMessage) content;
                    JSONObject body = new JSONObject().put("token", sendToken).put("targetId", targetId)
                            .put("content", text.getContent()).put("extra", text.getExtra());
                    if (call("POST", "im/send", body) != null) {
                        onMain(() -> callback.onSuccess(message));
                        return;
                    }
                    error = ErrorCode.UNKNOWN;
                }
            } catch (Exception e) {
                error = ErrorCode.RC_NET_UNAVAILABLE;
            }
            final ErrorCode code = error;
            onMain(() -> callback.onError(message, code));
        });
    }

    private static void poll(int gen, String pollToken) {
        long after = delivered.getOrDefault(pollToken, 0L);
        while (gen == generation) {
            try {
                JSONObject reply = call("GET", "im/poll?token=" + URLEncoder.encode(pollToken, "UTF-8") + "&after=" + after, null);
                if (reply == null) {
                    return;
                }
                JSONArray messages = reply.getJSONArray("messages");
                for (int i = 0; i < messages.length() && gen == generation; i++) {
                    JSONObject m = messages.getJSONObject(i);
                    after = Math.max(after, m.getLong("id"));
                    delivered.put(pollToken, after);
                    TextMessage text = TextMessage.obtain(m.optString("content", null));
                    text.setExtra(m.isNull("extra") ? null : m.getString("extra"));
                    Message message = Message.obtain(m.getString("targetId"), Conversation.ConversationType.PRIVATE, text);
                    message.setSenderUserId(m.getString("senderUserId"));
                    OnReceiveMessageListener listener = receiveListener;
                    if (listener != null) {
                        listener.onReceived(message, messages.length() - i - 1);
                    }
                }
            } catch (Exception e) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    /** A call to the local server: the JSON reply of a 2xx, null for a 4xx; throws when it can't be reached. */
    private static JSONObject call(String method, String path, JSONObject body) throws Exception {
        String base = System.getProperty("melberix.server");
        if (base == null) {
            throw new IOException("no IM server");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base.endsWith("/") ? base + path : base + "/" + path).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(30000);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        if (status >= 400 && status < 500) {
            connection.disconnect();
            return null;
        }
        if (status >= 300) {
            throw new IOException("IM server " + status);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            return new JSONObject(new String(buffer.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
