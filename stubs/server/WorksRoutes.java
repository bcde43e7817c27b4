// The local server's works endpoints (see LocalServer): the home lists, banners and config, a work's
// detail, collect and like, search, one's own works (drafts and published: publish, unpublish,
// delete), labels, and the Qiniu upload (token, form upload) with the uploaded files served back.
// State starts from seed-works.json and lives in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves works data kept in memory, loaded once from seed-works.json by registerOn. Each route
 * reads or changes the shared works list, the collected and praised sets, the uploaded files and
 * the issued tokens. Listing routes keep only published works, meaning publish_time above zero,
 * then sort them and call page, which copies each row and adds the author's fields from the
 * server's accounts. Routes that change a work first pass it through refuse, which checks for a
 * signed-in user who owns it. An upload needs a token from the token route, posted back in a
 * multipart form.
 */
class WorksRoutes {

    /** The user a work belongs to (user_id) and the works' own fields, as the app's beans read them. */
    final List<JsonObject> works = new CopyOnWriteArrayList<>();
    /** User id -> ids of the works they collected / liked. */
    final Map<Integer, Set<String>> collected = new ConcurrentHashMap<>();
    final Map<Integer, Set<String>> praised = new ConcurrentHashMap<>();
    /** Uploaded files by key. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private JsonArray banners;
    private JsonArray labels;
    private String editorPath;
    private int nextId = 1;
    /** The accounts, whose nickname, avatar and description a work's author shows. */
    private Map<Integer, JsonObject> users;

    static void register(LocalServer server) {
        new WorksRoutes().registerOn(server);
    }

    private void registerOn(LocalServer server) {
        users = server.users;
        JsonObject seed = LocalServer.seed("seed-works.json").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("works")) {
            JsonObject work = e.getAsJsonObject();
            works.add(work);
            nextId = Math.max(nextId, Integer.parseInt(work.get("id").getAsString()) + 1);
        }
        banners = seed.getAsJsonArray("banners");
        labels = seed.getAsJsonArray("labels");
        editorPath = seed.get("editor").getAsString();

        server.route("GET", "tiger/box/app/banner", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : banners) {
                JsonObject banner = e.getAsJsonObject().deepCopy();
                banner.addProperty("url", base(r) + banner.get("url").getAsString());
                banner.addProperty("target_url", base(r) + banner.get("target_url").getAsString());
                banner.addProperty("pic", base(r) + banner.get("pic").getAsString());
                banner.addProperty("banner_url", base(r) + banner.get("banner_url").getAsString());
                list.add(banner);
            }
            return LocalServer.Reply.ok(list);
        });
        server.route("GET", "tiger/box/app/config", r -> {
            JsonObject host = new JsonObject();
            host.addProperty("boxpe", base(r) + editorPath);
            JsonObject body = new JsonObject();
            body.add("host", host);
            return LocalServer.Reply.ok(body);
        });
        server.route("GET", "tiger/box/work/list/user/(\\d+)", r -> {
            int userId = Integer.parseInt(r.group(1));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : works) {
                if (published(w) && w.get("user_id").getAsInt() == userId) {
                    list.add(w);
                }
            }
            return LocalServer.Reply.ok(page(list, r, "limit"));
        });
        server.route("GET", "tiger/box/work/list/(\\w+)", r -> {
            String type = r.group(1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : works) {
                if (published(w) && (type.equals("all")
                        || type.equals("recommend") && w.get("is_recommend").getAsBoolean()
                        || type.equals("hot") && w.get("is_hot").getAsBoolean())) {
                    list.add(w);
                }
            }
            String order = r.query.getOrDefault("order_by", "update_time");
            list.sort(Comparator.comparingLong((JsonObject w) -> number(w, order)).reversed());
            return LocalServer.Reply.ok(page(list, r, "per_page"));
        });
        server.route("GET", "tiger/box/work/search", r -> {
            String query = r.query.getOrDefault("query", "").trim().toLowerCase();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : works) {
                JsonObject row = withAuthor(w);
                if (published(w) && !query.isEmpty() && (text(w, "name").contains(query)
                        || text(w, "description").contains(query) || text(row, "nickname").contains(query)
                        || labelled(w, query))) {
                    list.add(w);
                }
            }
            JsonObject body = new JsonObject();
            body.add("data", page(list, r, "per_page"));
            body.addProperty("total", list.size());
            return LocalServer.Reply.ok(body);
        });
        server.route("GET", "tiger/box/work/collection/(\\d+)", r -> {
            List<JsonObject> list = new ArrayList<>();
            Set<String> ids = collected.getOrDefault(Integer.parseInt(r.group(1)), new HashSet<>());
            for (JsonObject w : works) {
                if (ids.contains(w.get("id").getAsString())) {
                    list.add(w);
                }
            }
            return LocalServer.Reply.ok(page(list, r, "per_page"));
        });
        server.route("GET", "tiger/box/work/(\\d+)", r -> {
            JsonObject work = find(r.group(1));
            if (work == null) {
                return LocalServer.Reply.error(404, "W_0");
            }
            work.addProperty("view_times", number(work, "view_times") + 1);
            return LocalServer.Reply.ok(detail(work, r));
        });
        // The page GameActivity plays (a work's work_url), built from the work as it is now.
        server.route("GET", "works/(\\d+)/play.html", r -> {
            JsonObject work = find(r.group(1));
            if (work == null) {
                return new LocalServer.Reply(404, "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8),
                        "text/html; charset=utf-8");
            }
            JsonObject row = withAuthor(work);
            String page = "<html><head><meta charset=\"utf-8\"><title>" + html(row, "name") + "</title></head><body><h1>"
                    + html(row, "name") + "</h1><p>" + html(row, "nickname") + "</p><p>" + html(row, "description")
                    + "</p></body></html>";
            return new LocalServer.Reply(200, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        server.route("GET", "tiger/box/my_works/count", r -> {
            if (r.user == null) {
                return LocalServer.Reply.error(401, "E_0");
            }
            JsonObject body = new JsonObject();
            body.addProperty("count", own(r.user, null).size());
            return LocalServer.Reply.ok(body);
        });
        server.route("GET", "tiger/box/my_works", r -> {
            if (r.user == null) {
                return LocalServer.Reply.error(401, "E_0");
            }
            List<JsonObject> list = own(r.user, Boolean.valueOf(r.query.getOrDefault("is_published", "true")));
            list.sort(Comparator.comparingLong((JsonObject w) -> number(w, "update_time")));
            if (!"asc".equals(r.query.get("order"))) {
                java.util.Collections.reverse(list);
            }
            JsonObject body = new JsonObject();
            body.add("data", page(list, r, "per_page"));
            return LocalServer.Reply.ok(body);
        });
        server.route("GET", "tiger/work/labels", r -> {
            String workType = r.query.get("work_type");
            JsonArray list = new JsonArray();
            for (JsonElement e : labels) {
                JsonObject label = e.getAsJsonObject();
                if (workType == null || workType.equals(label.get("work_type").getAsString())) {
                    list.add(label);
                }
            }
            return LocalServer.Reply.ok(list);
        });
        server.route("GET", "tiger/work/(\\d+)", r -> {
            JsonObject work = find(r.group(1));
            if (work == null) {
                return LocalServer.Reply.error(404, "W_0");
            }
            if (!owns(r.user, work)) {
                return LocalServer.Reply.error(403, "E_3");
            }
            return LocalServer.Reply.ok(work);
        });
        server.route("PATCH", "tiger/work/(\\d+)/collection(/cancel)?", r -> {
            boolean collect = r.group(2) == null;
            return mark(r, collected, "collection_times", collect);
        });
        server.route("PATCH", "tiger/work/(\\d+)/like", r -> {
            JsonObject work = find(r.group(1));
            // The app has no unlike call: a second like takes the like back.
            boolean like = r.user == null || work == null
                    || !praised.getOrDefault(userId(r.user), new HashSet<>()).contains(r.group(1));
            return mark(r, praised, "praise_times", like);
        });
        server.route("PUT", "tiger/work/(\\d+)/publish", r -> {
            JsonObject work = find(r.group(1));
            LocalServer.Reply refused = refuse(r, work);
            if (refused != null) {
                return refused;
            }
            JsonObject body = r.json();
            if (!body.has("name") || body.get("name").getAsString().trim().isEmpty()) {
                return LocalServer.Reply.error(400, "A_5");
            }
            for (String key : new String[]{"name", "description", "preview"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) {
                    work.addProperty(key, body.get(key).getAsString());
                }
            }
            work.addProperty("preview_url", str(work, "preview"));
            JsonArray chosen = new JsonArray();
            if (body.has("labels")) {
                for (JsonElement id : body.getAsJsonArray("labels")) {
                    for (JsonElement e : labels) {
                        if (e.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                            chosen.add(e);
                        }
                    }
                }
            }
            work.add("labels", chosen);
            long now = System.currentTimeMillis() / 1000;
            work.addProperty("publish_time", now);
            work.addProperty("update_time", now);
            return LocalServer.Reply.ok(new JsonObject());
        });
        server.route("PATCH", "tiger/work/(\\d+)/unpublish", r -> {
            JsonObject work = find(r.group(1));
            LocalServer.Reply refused = refuse(r, work);
            if (refused != null) {
                return refused;
            }
            work.addProperty("publish_time", 0);
            work.addProperty("update_time", System.currentTimeMillis() / 1000);
            return LocalServer.Reply.ok(new JsonObject());
        });
        server.route("DELETE", "tiger/work/(\\d+)/temporarily", r -> {
            JsonObject work = find(r.group(1));
            LocalServer.Reply refused = refuse(r, work);
            if (refused != null) {
                return refused;
            }
            works.remove(work);
            return new LocalServer.Reply(204, new byte[0], "text/plain");
        });

        // Qiniu: an upload token per file (the SDK reads the scope and deadline from its third
        // part), the form upload the SDK posts to its zone's host, and the stored files.
        server.route("GET", "tiger/cdn/token/1", r -> {
            if (r.user == null) {
                return LocalServer.Reply.error(401, "E_0");
            }
            String prefix = r.query.getOrDefault("prefix", "works");
            String filename = prefix + "/" + Long.toHexString(LocalServer.RANDOM.nextLong());
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "box:" + filename);
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            // A Qiniu upload token's middle part is an HMAC-SHA1 signature of the encoded policy,
            // made with the account's secret key. Here it is random hex and nothing verifies it.
            // The only check is that the whole string is in tokens.
            String token = "local:" + Long.toHexString(LocalServer.RANDOM.nextLong()) + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            tokens.add(token);
            JsonObject item = new JsonObject();
            item.addProperty("token", token);
            item.addProperty("filename", filename);
            JsonArray data = new JsonArray();
            data.add(item);
            JsonObject body = new JsonObject();
            body.addProperty("bucket_url", base(r) + "files/");
            body.add("data", data);
            return LocalServer.Reply.ok(body);
        });
        server.route("POST", "", r -> {
            Map<String, byte[]> parts = multipart(r);
            String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
            // Qiniu checks the policy's deadline and scope against the upload. This stub ignores
            // both: any token it issued is accepted, for any key, for as long as the server runs.
            if (token == null || !tokens.contains(token) || !parts.containsKey("file")) {
                return LocalServer.Reply.error(401, "bad token").header("X-Reqid", "local");
            }
            // A form with no key part fails at this line. Qiniu instead saves such a file under
            // its hash.
            String key = new String(parts.get("key"), StandardCharsets.UTF_8);
            files.put(key, parts.get("file"));
            JsonObject body = new JsonObject();
            body.addProperty("key", key);
            // Qiniu's hash is the file's etag, a digest built on SHA-1. Here it is the hex of
            // Arrays.hashCode over the bytes, so it never matches the value Qiniu would give for
            // the same file.
            body.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(parts.get("file"))));
            return LocalServer.Reply.ok(body).header("X-Reqid", Long.toHexString(LocalServer.RANDOM.nextLong()));
        });
        server.route("GET", "files/(.+)", r -> {
            byte[] file = files.get(r.group(1));
            if (file == null) {
                // The seed's pictures ship beside this class.
                try (java.io.InputStream in = WorksRoutes.class.getResourceAsStream("/server/files/" + r.group(1))) {
                    file = in == null ? null : in.readAllBytes();
                }
            }
            return file == null ? LocalServer.Reply.error(404, "404")
                    : new LocalServer.Reply(200, file, "application/octet-stream");
        });
    }

    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    JsonObject find(String id) {
        for (JsonObject w : works) {
            if (w.get("id").getAsString().equals(id)) {
                return w;
            }
        }
        return null;
    }

    private static boolean published(JsonObject work) {
        return work.get("publish_time").getAsLong() > 0;
    }

    private static long number(JsonObject work, String key) {
        return work.has(key) ? work.get(key).getAsLong() : 0;
    }

    private static String str(JsonObject work, String key) {
        return work.has(key) && !work.get(key).isJsonNull() ? work.get(key).getAsString() : null;
    }

    private static String text(JsonObject work, String key) {
        return work.has(key) && !work.get(key).isJsonNull() ? work.get(key).getAsString().toLowerCase() : "";
    }

    private static int userId(JsonObject user) {
        return user.get("id").getAsInt();
    }

    private static boolean owns(JsonObject user, JsonObject work) {
        return user != null && work.get("user_id").getAsInt() == userId(user);
    }

    private List<JsonObject> own(JsonObject user, Boolean isPublished) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : works) {
            if (owns(user, w) && (isPublished == null || published(w) == isPublished)) {
                list.add(w);
            }
        }
        return list;
    }

    private static LocalServer.Reply refuse(LocalServer.Request r, JsonObject work) {
        if (r.user == null) {
            return LocalServer.Reply.error(401, "E_0");
        }
        if (work == null) {
            return LocalServer.Reply.error(404, "W_0");
        }
        return owns(r.user, work) ? null : LocalServer.Reply.error(403, "E_3");
    }

    /** Adds the work to (or takes it from) the user's set and keeps the work's count in step. */
    private LocalServer.Reply mark(LocalServer.Request r, Map<Integer, Set<String>> sets, String count, boolean add) {
        if (r.user == null) {
            return LocalServer.Reply.error(401, "E_0");
        }
        JsonObject work = find(r.group(1));
        if (work == null) {
            return LocalServer.Reply.error(404, "W_0");
        }
        Set<String> set = sets.computeIfAbsent(userId(r.user), k -> ConcurrentHashMap.newKeySet());
        boolean changed = add ? set.add(r.group(1)) : set.remove(r.group(1));
        if (changed) {
            work.addProperty(count, Math.max(0, number(work, count) + (add ? 1 : -1)));
        }
        return LocalServer.Reply.ok(new JsonObject());
    }

    private JsonObject detail(JsonObject work, LocalServer.Request r) {
        JsonObject user = r.user;
        JsonObject d = work.deepCopy();
        d.addProperty("work_url", base(r) + work.get("work_url").getAsString());
        d.addProperty("id", Long.parseLong(work.get("id").getAsString()));
        String id = work.get("id").getAsString();
        d.addProperty("is_collected", user != null && collected.getOrDefault(userId(user), new HashSet<>()).contains(id));
        d.addProperty("is_praised", user != null && praised.getOrDefault(userId(user), new HashSet<>()).contains(id));
        JsonObject info = new JsonObject();
        info.addProperty("id", work.get("user_id").getAsLong());
        JsonObject author = withAuthor(work);
        info.addProperty("nickname", str(author, "nickname"));
        info.addProperty("avatar_url", str(author, "avatar_url"));
        info.addProperty("description", str(author, "user_description"));
        d.add("user_info", info);
        d.addProperty("shared_title", work.get("name").getAsString());
        d.addProperty("shared_content", text(work, "description"));
        d.addProperty("shared_preview_url", str(work, "preview_url"));
        d.addProperty("shared_url", base(r) + "box/works/" + id);
        if (!d.has("labels")) {
            d.add("labels", new JsonArray());
        }
        return d;
    }

    /** A copy of the work with its author's nickname, avatar and description from the account. */
    private JsonObject withAuthor(JsonObject work) {
        JsonObject row = work.deepCopy();
        JsonObject user = users.get(work.get("user_id").getAsInt());
        if (user != null) {
            row.add("nickname", user.get("nickname"));
            row.add("avatar_url", user.get("avatar_url"));
            row.add("user_description", user.get("description"));
        }
        return row;
    }

    private static boolean labelled(JsonObject work, String query) {
        if (work.has("labels")) {
            for (JsonElement label : work.getAsJsonArray("labels")) {
                if (text(label.getAsJsonObject(), "name").contains(query)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String html(JsonObject work, String key) {
        String value = str(work, key);
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private JsonArray page(List<JsonObject> list, LocalServer.Request r, String sizeKey) {
        int page = Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(r.query.getOrDefault(sizeKey, "15")));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            out.add(withAuthor(list.get(i)));
        }
        return out;
    }

    private static String base(LocalServer.Request r) {
        return "http://" + r.header("Host") + "/";
    }

    /** The fields of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(LocalServer.Request r) {
        Map<String, byte[]> parts = new java.util.LinkedHashMap<>();
        String type = r.header("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
        byte[] body = r.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headStart = at + delimiter.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delimiter, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int nameAt = head.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
                parts.put(name, java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
