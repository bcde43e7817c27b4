// The local server's mine endpoints (see LocalServer): a user's page with its counts, the follow
// lists, follow and unfollow, and the avatar upload token. The follow edges are kept here; the
// users are the server's (the account routes create and change them).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class MineRoutes {

    /** Follower id -> the ids they follow, in the order they followed. */
    private final Map<Integer, Set<Integer>> follows = new ConcurrentHashMap<>();
    private final LocalServer server;

    private MineRoutes(LocalServer server) {
        this.server = server;
        JsonObject seed = LocalServer.seed("seed-mine.json").getAsJsonObject();
        for (JsonElement edge : seed.getAsJsonArray("follows")) {
            JsonArray pair = edge.getAsJsonArray();
            follow(pair.get(0).getAsInt(), pair.get(1).getAsInt());
        }
    }

    static void register(LocalServer server) {
        MineRoutes routes = new MineRoutes(server);
        server.route("GET", "tiger/box/user/(\\d+)", routes::userInfo);
        server.route("GET", "tiger/user/(\\d+)/(following|followers)", routes::followList);
        server.route("POST", "tiger/user/(\\d+)/follow", routes::addFollow);
        server.route("DELETE", "tiger/user/(\\d+)/unfollow", routes::removeFollow);
        server.route("GET", "api/v2/cdn/upload/token/1", routes::uploadToken);
    }

    private synchronized void follow(int from, int to) {
        follows.computeIfAbsent(from, k -> new LinkedHashSet<>()).add(to);
    }

    private synchronized boolean unfollow(int from, int to) {
        Set<Integer> set = follows.get(from);
        return set != null && set.remove(to);
    }

    private synchronized boolean isFollowing(int from, int to) {
        Set<Integer> set = follows.get(from);
        return set != null && set.contains(to);
    }

    private synchronized List<Integer> followingOf(int id) {
        Set<Integer> set = follows.get(id);
        return set == null ? new ArrayList<>() : new ArrayList<>(set);
    }

    private synchronized List<Integer> followersOf(int id) {
        List<Integer> list = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet()) {
            if (e.getValue().contains(id)) {
                list.add(e.getKey());
            }
        }
        Collections.sort(list);
        return list;
    }

    /** 0 none, 1 the viewer follows the user, 2 the user follows the viewer, 3 both. */
    private int relationship(LocalServer.Request request, int userId) {
        if (request.user == null) {
            return 0;
        }
        int me = request.user.get("id").getAsInt();
        return (isFollowing(me, userId) ? 1 : 0) + (isFollowing(userId, me) ? 2 : 0);
    }

    private static String text(JsonObject user, String key) {
        JsonElement value = user.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** GETs another route of this server with the caller's session: its JSON, or null unless 200. */
    private JsonElement fetch(String path, LocalServer.Request request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        if (request.header("Cookie") != null) {
            connection.setRequestProperty("Cookie", request.header("Cookie"));
        }
        if (connection.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    private LocalServer.Reply userInfo(LocalServer.Request request) throws Exception {
        int id = Integer.parseInt(request.group(1));
        JsonObject user = server.users.get(id);
        if (user == null) {
            return LocalServer.Reply.error(404, "404");
        }
        JsonObject body = new JsonObject();
        body.addProperty("user_id", id);
        body.addProperty("username", text(user, "username"));
        body.addProperty("nickname", text(user, "nickname"));
        body.addProperty("avatar_url", text(user, "avatar_url"));
        body.addProperty("description", text(user, "description"));
        body.addProperty("current_activity", "");
        body.addProperty("n_following", followingOf(id).size());
        body.addProperty("n_followers", followersOf(id).size());
        // The user's published works and the likes they got, as the works routes list them.
        JsonElement works = fetch("tiger/box/work/list/user/" + id + "?page=1&limit=100000", request);
        long praises = 0;
        int count = 0;
        if (works != null) {
            for (JsonElement work : works.getAsJsonArray()) {
                praises += work.getAsJsonObject().get("praise_times").getAsLong();
                count++;
            }
        }
        body.addProperty("n_works", count);
        body.addProperty("n_praises", praises);
        body.addProperty("relationship", relationship(request, id));
        return LocalServer.Reply.ok(body);
    }

    private LocalServer.Reply followList(LocalServer.Request request) {
        int id = Integer.parseInt(request.group(1));
        if (!server.users.containsKey(id)) {
            return LocalServer.Reply.error(404, "404");
        }
        List<Integer> ids = "following".equals(request.group(2)) ? followingOf(id) : followersOf(id);
        int page = Math.max(1, Integer.parseInt(request.query.getOrDefault("page", "1")));
        int perPage = Math.max(1, Integer.parseInt(request.query.getOrDefault("per_page", "15")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * perPage; i < ids.size() && i < page * perPage; i++) {
            JsonObject user = server.users.get(ids.get(i));
            if (user == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", ids.get(i));
            row.addProperty("avatar_url", text(user, "avatar_url"));
            row.addProperty("description", text(user, "description"));
            row.addProperty("nickname", text(user, "nickname"));
            row.addProperty("relationship", relationship(request, ids.get(i)));
            data.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.addProperty("total", ids.size());
        return LocalServer.Reply.ok(body);
    }

    private LocalServer.Reply addFollow(LocalServer.Request request) {
        if (request.user == null) {
            return LocalServer.Reply.error(401, "2002");
        }
        int me = request.user.get("id").getAsInt();
        int id = Integer.parseInt(request.group(1));
        if (!server.users.containsKey(id)) {
            return LocalServer.Reply.error(404, "404");
        }
        if (id == me) {
            return LocalServer.Reply.error(400, "400");
        }
        follow(me, id);
        return LocalServer.Reply.ok(new JsonObject());
    }

    private LocalServer.Reply removeFollow(LocalServer.Request request) {
        if (request.user == null) {
            return LocalServer.Reply.error(401, "2002");
        }
        int me = request.user.get("id").getAsInt();
        if (!unfollow(me, Integer.parseInt(request.group(1)))) {
            return LocalServer.Reply.error(404, "404");
        }
        return LocalServer.Reply.ok(new JsonObject());
    }

    /**
     * An avatar upload token: taken, with the caller's session, from this server's own Qiniu
     * token endpoint (the works routes', whose upload accepts only the tokens it issued), and
     * handed on in the envelope and fields the avatar bean reads.
     */
    private LocalServer.Reply uploadToken(LocalServer.Request request) throws Exception {
        if (request.user == null) {
            return LocalServer.Reply.error(401, "2002");
        }
        JsonElement reply = fetch("tiger/cdn/token/1?prefix=avatar", request);
        if (reply == null) {
            return LocalServer.Reply.error(500, "800");
        }
        JsonObject issued = reply.getAsJsonObject();
        JsonArray data = new JsonArray();
        for (JsonElement e : issued.getAsJsonArray("data")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.add("bucket_url", issued.get("bucket_url"));
            data.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", "200");
        body.addProperty("msg", "");
        body.add("data", data);
        return LocalServer.Reply.ok(body);
    }
}
