// The local server's im endpoints (see LocalServer): the chat's HTTP calls (IM token, teacher, base info,
// emoji, upload tokens, uploads) and the IM relay used by the RongCloud stand-in. The teacher's side is
// the scripted dialogue of seed-im.json: it is sent on the user's first connect, and each step's answer
// (a button pressed or the inputs filled, sent as a "dialogue" message) brings the next step. A human
// teacher (or the user's other device) can send through im/teacher/send and read im/teacher/messages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

class ImRoutes {

    private static final JsonObject SEED = LocalServer.seed("seed-im.json").getAsJsonObject();

    static void register(LocalServer server) {
        new ImRoutes(server);
    }

    private final LocalServer server;
    /** IM token -> user id, and back. */
    private final Map<String, String> tokenUsers = new ConcurrentHashMap<>();
    private final Map<String, String> userTokens = new ConcurrentHashMap<>();
    /** User id -> what was delivered to the user (each with a growing id). */
    private final Map<String, List<JsonObject>> inboxes = new ConcurrentHashMap<>();
    /** User id -> what the user sent. */
    private final Map<String, List<JsonObject>> sent = new ConcurrentHashMap<>();
    /** User id -> the last script step sent to the user. */
    private final Map<String, String> steps = new ConcurrentHashMap<>();
    /** User id -> the user's teacher, when switched from the seed's. */
    private final Map<String, String> teachers = new ConcurrentHashMap<>();
    private final Map<String, String> names = new ConcurrentHashMap<>();
    /** Upload token -> file name it allows; file name -> bytes. */
    private final Map<String, String> uploadTokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    private ImRoutes(LocalServer server) {
        this.server = server;
        server.route("GET", "api/maolaozu/imToken", r -> {
            String userId = knownUser(r.query.get("userId"));
            if (userId == null) {
                return LocalServer.Reply.error(404, "404");
            }
            String token = userTokens.computeIfAbsent(userId, id -> {
                String t = UUID.randomUUID().toString();
                tokenUsers.put(t, id);
                return t;
            });
            JsonObject data = new JsonObject();
            data.addProperty("id", userId);
            data.addProperty("sdkToken", token);
            return ok(data);
        });
        server.route("GET", "api/maolaozu/teacher", r -> {
            String userId = knownUser(r.query.get("userId"));
            if (userId == null) {
                return LocalServer.Reply.error(404, "404");
            }
            JsonObject data = new JsonObject();
            data.addProperty("teacherId", teacherOf(userId));
            return ok(data);
        });
        server.route("GET", "api/maolaozu/baseInfo", r -> {
            String userId = knownUser(r.query.get("userId"));
            if (userId == null) {
                return LocalServer.Reply.error(404, "404");
            }
            JsonObject user = server.users.get(Integer.parseInt(userId));
            JsonObject info = new JsonObject();
            info.addProperty("nickname", text(user, "nickname"));
            info.addProperty("avatar", text(user, "avatar_url"));
            info.addProperty("birthday", text(user, "birthday"));
            info.addProperty("username", names.get(userId));
            info.addProperty("mlz_name", names.get(userId));
            info.addProperty("real_name", text(user, "fullname"));
            info.addProperty("isCanAttendClass", "1");
            JsonObject data = new JsonObject();
            data.add("userInfo", info);
            data.add("lessonInfo", SEED.get("lesson"));
            return ok(data);
        });
        server.route("POST", "api/maolaozu/baseInfo", r -> {
            JsonObject body = r.json();
            String userId = knownUser(body.has("userId") ? body.get("userId").getAsString() : null);
            String username = body.has("username") ? body.get("username").getAsString().trim() : "";
            if (userId == null || username.isEmpty()) {
                return LocalServer.Reply.error(400, "400");
            }
            names.put(userId, username);
            JsonObject user = server.users.get(Integer.parseInt(userId));
            JsonObject info = new JsonObject();
            info.addProperty("id", Integer.parseInt(userId));
            info.addProperty("username", username);
            info.addProperty("nickname", text(user, "nickname"));
            info.addProperty("real_name", text(user, "fullname"));
            info.addProperty("avatar", text(user, "avatar_url"));
            JsonObject reply = new JsonObject();
            reply.add("userInfo", info);
            reply.addProperty("token", userTokens.get(userId));
            return LocalServer.Reply.ok(reply);
        });
        server.route("GET", "api/maolaozu/emoji", r -> {
            JsonObject data = new JsonObject();
            data.add("emoji", withServer(SEED.get("emoji")));
            return ok(data);
        });
        server.route("GET", "api/maolaozu/qiniu", r -> {
            String userId = knownUser(r.query.get("userId"));
            if (userId == null) {
                return LocalServer.Reply.error(404, "404");
            }
            String fileName = "voice/" + userId + "/" + UUID.randomUUID() + "." + r.query.getOrDefault("ext", "amr");
            String token = UUID.randomUUID().toString();
            uploadTokens.put(token, fileName);
            JsonObject entry = new JsonObject();
            entry.addProperty("bucketUrl", server.url() + "im/files/");
            entry.addProperty("fileName", fileName);
            entry.addProperty("token", token);
            JsonArray data = new JsonArray();
            data.add(entry);
            return ok(data);
        });
        server.route("POST", "im/upload", r -> {
            String fileName = uploadTokens.remove(String.valueOf(r.query.get("token")));
            if (fileName == null || !fileName.equals(r.query.get("key"))) {
                return LocalServer.Reply.error(401, "401");
            }
            files.put(fileName, r.body);
            JsonObject reply = new JsonObject();
            reply.addProperty("key", fileName);
            reply.addProperty("size", r.body.length);
            return LocalServer.Reply.ok(reply);
        });
        server.route("GET", "im/files/(.+)", r -> {
            byte[] file = files.get(r.group(1));
            return file == null ? LocalServer.Reply.error(404, "404") : new LocalServer.Reply(200, file, "application/octet-stream");
        });
        // Pictures the script and the code name: a plain square, one colour per name.
        server.route("GET", "(reply-script/role/.+|im/emoji/.+|static/doisfghsi\\.png)", r -> picture(r.group(1)));

        server.route("POST", "im/connect", r -> {
            String userId = tokenUsers.get(text(r.json(), "token"));
            if (userId == null) {
                return LocalServer.Reply.error(401, "401");
            }
            // The user's first visit: the teacher starts the script.
            if (steps.putIfAbsent(userId, "") == null) {
                sendStep(userId, SEED.get("firstStep").getAsString(), new JsonArray());
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("userId", userId);
            return LocalServer.Reply.ok(reply);
        });
        server.route("GET", "im/poll", r -> {
            String userId = tokenUsers.get(String.valueOf(r.query.get("token")));
            if (userId == null) {
                return LocalServer.Reply.error(401, "401");
            }
            long after = Long.parseLong(r.query.getOrDefault("after", "0"));
            List<JsonObject> inbox = inbox(userId);
            JsonArray messages = new JsonArray();
            synchronized (inbox) {
                long end = System.currentTimeMillis() + 5000;
                while (newer(inbox, after).isEmpty() && System.currentTimeMillis() < end) {
                    inbox.wait(Math.max(1, end - System.currentTimeMillis()));
                }
                newer(inbox, after).forEach(messages::add);
            }
            JsonObject reply = new JsonObject();
            reply.add("messages", messages);
            return LocalServer.Reply.ok(reply);
        });
        server.route("POST", "im/send", r -> {
            JsonObject body = r.json();
            String userId = tokenUsers.get(text(body, "token"));
            if (userId == null) {
                return LocalServer.Reply.error(401, "401");
            }
            JsonObject message = message(userId, text(body, "targetId"), text(body, "extra"), text(body, "content"));
            List<JsonObject> list = sent.computeIfAbsent(userId, id -> new ArrayList<>());
            synchronized (list) {
                list.add(message);
            }
            server.log.add("im " + userId + " -> " + message.get("targetId").getAsString() + " " + message.get("extra") + " " + message.get("content"));
            if ("dialogue".equals(text(body, "extra")) && teacherOf(userId).equals(text(body, "targetId"))) {
                answer(userId, parseObject(text(body, "content")));
            }
            return LocalServer.Reply.ok(message);
        });
        server.route("POST", "im/teacher/send", r -> {
            JsonObject body = r.json();
            String userId = knownUser(text(body, "userId"));
            if (userId == null) {
                return LocalServer.Reply.error(404, "404");
            }
            String sender = text(body, "senderUserId") != null ? text(body, "senderUserId") : teacherOf(userId);
            if ("switch".equals(text(body, "extra")) && !sender.equals(userId)) {
                JsonObject change = parseObject(text(body, "content"));
                teachers.put(userId, text(change, "teacherId"));
            }
            return LocalServer.Reply.ok(deliver(userId, sender, text(body, "extra"), text(body, "content")));
        });
        server.route("GET", "im/teacher/messages", r -> {
            JsonArray messages = new JsonArray();
            List<JsonObject> list = sent.getOrDefault(String.valueOf(r.query.get("userId")), new ArrayList<>());
            synchronized (list) {
                list.forEach(messages::add);
            }
            JsonObject reply = new JsonObject();
            reply.add("messages", messages);
            return LocalServer.Reply.ok(reply);
        });
    }

    /** The answer to a step: the pressed button's replies, then the step it leads to. */
    private void answer(String userId, JsonObject answer) {
        JsonArray replys = new JsonArray();
        String next = text(answer, "next_step");
        if (answer.has("button") && answer.get("button").isJsonObject()) {
            JsonObject button = answer.getAsJsonObject("button");
            next = text(button, "next_step");
            if (button.has("replys") && button.get("replys").isJsonArray()) {
                replys = button.getAsJsonArray("replys");
            }
        }
        if (next != null && SEED.getAsJsonObject("steps").has(next)) {
            sendStep(userId, next, replys);
        }
    }

    private void sendStep(String userId, String stepId, JsonArray before) {
        JsonObject step = SEED.getAsJsonObject("steps").getAsJsonObject(stepId);
        JsonObject dialog = new JsonObject();
        dialog.addProperty("start_type_id", SEED.get("start_type_id").getAsString());
        dialog.addProperty("lessonId", SEED.get("lessonId").getAsString());
        dialog.addProperty("step", stepId);
        dialog.add("next_step", step.get("next_step"));
        JsonArray replys = new JsonArray();
        for (JsonElement reply : before) {
            replys.add(reply);
        }
        for (JsonElement reply : step.getAsJsonArray("replys")) {
            replys.add(reply);
        }
        dialog.add("replys", withRoles(replys));
        dialog.add("inputs", step.has("inputs") ? step.get("inputs") : new JsonArray());
        dialog.add("buttons", step.has("buttons") ? withRoleButtons(step.getAsJsonArray("buttons")) : new JsonArray());
        dialog.add("button_delay", step.get("button_delay"));
        steps.put(userId, stepId);
        deliver(userId, teacherOf(userId), "dialogue", withServer(dialog).toString());
    }

    /** Replies name their role: the role object goes in its place. */
    private JsonArray withRoles(JsonArray replys) {
        JsonArray out = new JsonArray();
        for (JsonElement element : replys) {
            JsonObject reply = element.getAsJsonObject().deepCopy();
            if (reply.has("role") && reply.get("role").isJsonPrimitive()) {
                reply.add("role", SEED.getAsJsonObject("roles").get(reply.get("role").getAsString()));
            }
            out.add(reply);
        }
        return out;
    }

    private JsonArray withRoleButtons(JsonArray buttons) {
        JsonArray out = new JsonArray();
        for (JsonElement element : buttons) {
            JsonObject button = element.getAsJsonObject().deepCopy();
            button.add("replys", withRoles(button.getAsJsonArray("replys")));
            out.add(button);
        }
        return out;
    }

    private JsonObject deliver(String userId, String sender, String extra, String content) {
        JsonObject message = message(sender, userId, extra, content);
        List<JsonObject> inbox = inbox(userId);
        synchronized (inbox) {
            inbox.add(message);
            inbox.notifyAll();
        }
        return message;
    }

    private JsonObject message(String sender, String target, String extra, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("id", ids.incrementAndGet());
        message.addProperty("senderUserId", sender);
        message.addProperty("targetId", target);
        message.addProperty("extra", extra);
        message.addProperty("content", content);
        message.addProperty("sentTime", System.currentTimeMillis());
        return message;
    }

    private List<JsonObject> inbox(String userId) {
        return inboxes.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    private static List<JsonObject> newer(List<JsonObject> inbox, long after) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : inbox) {
            if (m.get("id").getAsLong() > after) {
                out.add(m);
            }
        }
        return out;
    }

    private String teacherOf(String userId) {
        return teachers.getOrDefault(userId, SEED.get("teacherId").getAsString());
    }

    private String knownUser(String userId) {
        try {
            return userId != null && server.users.containsKey(Integer.parseInt(userId)) ? userId : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JsonElement withServer(JsonElement element) {
        return JsonParser.parseString(element.toString().replace("{server}", server.url()));
    }

    private static LocalServer.Reply ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        reply.addProperty("msg", "ok");
        reply.addProperty("description", "");
        reply.add("data", data);
        return LocalServer.Reply.ok(reply);
    }

    private static JsonObject parseObject(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static String text(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    private static LocalServer.Reply picture(String name) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new LocalServer.Reply(200, out.toByteArray(), "image/png");
    }
}
