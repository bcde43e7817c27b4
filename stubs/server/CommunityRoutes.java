// The local server's community endpoints (see LocalServer): the forum's posts and their replies
// (CommunityService), publishing and searching posts, and the likes of PraiseService. Posts and
// replies start from seed-community.json and live in memory; writes need the session's user.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Serves the forum endpoints of one LocalServer from in-memory lists of posts and replies, copied
 * from the seed when the routes are registered, plus a map of likes that other routes reach
 * through praisers. register builds the instance, files it under its server, loads the seed and
 * binds each method and path pattern to a handler. Each handler reads the query, JSON body, path
 * groups and session user from the Request and answers with the ok or fail envelope. Lists come
 * out pinned first, then by latest activity, then by id. Publishing, replying, liking and the two
 * my-posts routes answer code 2002 without a session user.
 */
class CommunityRoutes {

    /**
     * Only list pages by this size; search and the my-posts routes return every match in one
     * reply.
     */
    static final int PAGE_SIZE = 10;
    /**
     * Lets praisers find the like sets of a given server. The weak keys drop an entry once its
     * server is otherwise unreachable. Access is guarded by locking the map itself.
     */
    private static final Map<LocalServer, CommunityRoutes> BY_SERVER = new WeakHashMap<>();

    private final LocalServer server;
    private final List<JsonObject> posts = new ArrayList<>();
    private final List<JsonObject> replies = new ArrayList<>();
    /** "kind:id" -> the ids of the users who liked it (kind: reply, comic, fanfic). */
    private final Map<String, Set<Integer>> praises = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * load raises both counters past the highest seed id, so new rows never reuse one. For
     * example, seed post ids 1, 4 and 7 leave nextPostId at 8.
     */
    private int nextPostId = 1;
    private int nextReplyId = 1;

    private CommunityRoutes(LocalServer server) {
        this.server = server;
    }

    /**
     * The seed is loaded before any route is bound, so the first request already sees it. Patterns
     * with ([^/]+) hand that path segment to the handler as r.group(1). The ding routes read the
     * reply id from the body's reply_id, while the comic and fanfic praise routes read it from the
     * path.
     */
    static void register(LocalServer server) {
        CommunityRoutes c = new CommunityRoutes(server);
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, c);
        }
        c.load(LocalServer.seed("seed-community.json").getAsJsonObject());
        server.route("GET", "api/forum/question-api", r -> c.list(r));
        server.route("POST", "api/forum/question-api", r -> c.publish(r));
        server.route("GET", "api/forum/question-api/search", r -> c.search(r));
        server.route("POST", "api/forum/question/myquestion", r -> c.mine(r, false));
        server.route("POST", "api/forum/question/myreply", r -> c.mine(r, true));
        server.route("POST", "api/forum/question/ding", r -> c.praise(r, "reply", r.json().get("reply_id"), true));
        server.route("DELETE", "api/forum/question/ding", r -> c.praise(r, "reply", r.json().get("reply_id"), false));
        server.route("GET", "api/forum/question/([^/]+)", r -> c.detail(r));
        server.route("GET", "api/forum/reply-api/question/([^/]+)", r -> c.replies(r));
        server.route("POST", "api/forum/reply-api/question/([^/]+)", r -> c.reply(r));
        for (String kind : new String[]{"comic", "fanfic"}) {
            server.route("POST", "api/" + kind + "/comments/praise/([^/]+)", r -> c.praise(r, kind, null, true));
            server.route("DELETE", "api/" + kind + "/comments/praise/([^/]+)", r -> c.praise(r, kind, null, false));
        }
    }

    /** The users who liked a comic or fanfic comment (for the wiki's comment lists). */
    static Set<Integer> praisers(LocalServer server, String kind, String commentId) {
        CommunityRoutes c;
        synchronized (BY_SERVER) {
            c = BY_SERVER.get(server);
        }
        // The key joins kind and id, as in "comic:42". computeIfAbsent on the concurrent map gives
        // simultaneous first callers one shared set. The set is synchronized because handlers add
        // and remove from it on different threads.
        return c.praises.computeIfAbsent(kind + ":" + commentId, k -> Collections.synchronizedSet(new HashSet<>()));
    }

    private void load(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            // Copying keeps later edits, such as view_times counts, out of the tree that
            // LocalServer.seed returned.
            JsonObject post = e.getAsJsonObject().deepCopy();
            posts.add(post);
            nextPostId = Math.max(nextPostId, post.get("id").getAsInt() + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("replies")) {
            JsonObject reply = e.getAsJsonObject().deepCopy();
            replies.add(reply);
            nextReplyId = Math.max(nextReplyId, reply.get("id").getAsInt() + 1);
        }
    }

    // ---- envelopes ----

    static LocalServer.Reply ok(Object data) {
        // Failures also go out as an HTTP success; clients tell them apart by the code string,
        // which is "200" here. toJsonTree lets data be a JsonObject, a list or any object Gson can
        // map.
        JsonObject body = new JsonObject();
        body.addProperty("code", "200");
        body.addProperty("msg", "");
        body.add("data", LocalServer.GSON.toJsonTree(data));
        return LocalServer.Reply.ok(body);
    }

    static LocalServer.Reply fail(String code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        // Gson's JsonObject.add stores a null value as JsonNull, so the key is still present with
        // the value null.
        body.add("data", null);
        return LocalServer.Reply.ok(body);
    }

    private static LocalServer.Reply loginFirst() {
        return fail("2002", "请先登录");
    }

    /**
     * Precondition: r.user is not null. Every caller checks that before calling.
     */
    private static int userId(LocalServer.Request r) {
        return r.user.get("id").getAsInt();
    }

    /**
     * Returns the first key that is present and not JSON null, otherwise "". A null object also
     * gives "". getAsString turns numbers into text, so a user_id of 5 gives "5", which is how
     * user ids are compared below.
     */
    private static String str(JsonObject o, String... keys) {
        for (String key : keys) {
            if (o != null && o.has(key) && !o.get(key).isJsonNull()) {
                return o.get(key).getAsString();
            }
        }
        return "";
    }

    private static long now() {
        // Times are stored as whole seconds. display multiplies them back to milliseconds and
        // formats them in the JVM's default time zone.
        return System.currentTimeMillis() / 1000;
    }

    private static String display(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    // ---- posts ----

    private synchronized JsonObject post(String id) {
        // Ids are compared as strings, so a numeric seed id 7 matches the path segment "7".
        // Returns null when no post has the id.
        for (JsonObject p : posts) {
            if (p.get("id").getAsString().equals(id)) {
                return p;
            }
        }
        return null;
    }

    private synchronized List<JsonObject> repliesOf(String postId) {
        List<JsonObject> list = new ArrayList<>();
        // Replies are kept in insertion order, which is creation order. That is why item treats
        // the last entry as the newest reply.
        for (JsonObject reply : replies) {
            if (reply.get("question_id").getAsString().equals(postId)) {
                list.add(reply);
            }
        }
        return list;
    }

    /** A post as the list rows read it (CommunityItemData). */
    private JsonObject item(JsonObject p) {
        List<JsonObject> rs = repliesOf(p.get("id").getAsString());
        // For a post with no replies, the reply fields below fall back to 0 and "".
        JsonObject last = rs.isEmpty() ? null : rs.get(rs.size() - 1);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsString());
        o.addProperty("title", str(p, "title"));
        o.addProperty("user_id", str(p, "user_id"));
        o.addProperty("author_id", str(p, "user_id"));
        o.addProperty("authorNickname", str(p, "nickname"));
        o.addProperty("authorAvatar", str(p, "avatar"));
        // create_time goes out as formatted text, while last_updated_time and replyTime stay raw
        // seconds.
        o.addProperty("create_time", display(p.get("create_time").getAsLong()));
        // The count is taken from the live reply list, so it includes replies posted since the
        // seed was loaded.
        o.addProperty("answer_sum", String.valueOf(rs.size()));
        o.addProperty("view_times", str(p, "view_times"));
        o.addProperty("is_official", p.get("is_official").getAsInt());
        o.addProperty("is_top", p.get("is_top").getAsInt());
        o.addProperty("is_good", p.get("is_good").getAsInt());
        o.addProperty("status", "1");
        o.addProperty("last_updated_time", lastActive(p));
        o.addProperty("replyTime", last == null ? 0 : last.get("create_time").getAsLong());
        o.addProperty("replyNickname", last == null ? "" : str(last, "nickname"));
        o.addProperty("replyUserId", last == null ? "" : str(last, "user_id"));
        return o;
    }

    private long lastActive(JsonObject p) {
        // Activity is the later of the post's own time and its newest reply's time. A post made at
        // 100 with a reply at 250 counts as active at 250, and one with no replies counts as
        // active at 100.
        long time = p.get("create_time").getAsLong();
        for (JsonObject reply : repliesOf(p.get("id").getAsString())) {
            time = Math.max(time, reply.get("create_time").getAsLong());
        }
        return time;
    }

    /** Pinned posts first, then the most recently active (the newer post on a tie). */
    private synchronized List<JsonObject> ordered(List<JsonObject> from) {
        List<JsonObject> list = new ArrayList<>(from);
        // Each key is negated so that the larger value sorts first. A pinned post (is_top 1) comes
        // before any unpinned one. Among unpinned posts, one active at 200 comes before one active
        // at 100, and an equal time puts the higher id first.
        list.sort(Comparator.<JsonObject>comparingInt(p -> -p.get("is_top").getAsInt())
                .thenComparing(p -> -lastActive(p))
                .thenComparing(p -> -p.get("id").getAsInt()));
        return list;
    }

    private LocalServer.Reply items(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject p : list) {
            array.add(item(p));
        }
        JsonObject data = new JsonObject();
        data.add("questionInfo", array);
        return ok(data);
    }

    private LocalServer.Reply list(LocalServer.Request r) {
        // Pages below 1 are clamped to 1. With 23 posts, page 3 covers indexes 20 to 22, giving
        // three rows. Page 5 clamps both ends to 23 and returns an empty list.
        int page = Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
        List<JsonObject> all = ordered(posts);
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return items(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private LocalServer.Reply search(LocalServer.Request r) {
        // An empty or blank keyword returns no posts, not all of them. Matching is a
        // case-insensitive substring test on the title or content, and results keep the list
        // order.
        String keyword = r.query.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (JsonObject p : ordered(posts)) {
                if (str(p, "title").toLowerCase(Locale.ROOT).contains(keyword)
                        || str(p, "content").toLowerCase(Locale.ROOT).contains(keyword)) {
                    found.add(p);
                }
            }
        }
        return items(found);
    }

    private LocalServer.Reply publish(LocalServer.Request r) {
        if (r.user == null) {
            return loginFirst();
        }
        JsonObject body = r.json();
        String title = str(body, "title").trim();
        String content = str(body, "content").trim();
        // The title is checked first, so a body with both fields empty gets the title message. The
        // trimmed values are what get stored.
        if (title.isEmpty()) {
            return fail("A_5", "标题不能为空");
        }
        if (content.isEmpty()) {
            return fail("A_5", "内容不能为空");
        }
        JsonObject p = new JsonObject();
        // The id increment and the list add share the instance lock, so concurrent publishes
        // cannot get the same id. The counters start at 0, and the avatar comes from the session
        // user's avatar_url key.
        synchronized (this) {
            p.addProperty("id", nextPostId++);
            p.addProperty("title", title);
            p.addProperty("content", content);
            p.addProperty("user_id", userId(r));
            p.addProperty("nickname", str(r.user, "nickname"));
            p.addProperty("avatar", str(r.user, "avatar_url"));
            p.addProperty("create_time", now());
            p.addProperty("view_times", 0);
            p.addProperty("is_official", 0);
            p.addProperty("is_top", 0);
            p.addProperty("is_good", 0);
            posts.add(p);
        }
        // The reply is the new post shaped as a list row, with answer_sum "0".
        return ok(item(p));
    }

    private LocalServer.Reply mine(LocalServer.Request r, boolean replied) {
        if (r.user == null) {
            return loginFirst();
        }
        String me = String.valueOf(userId(r));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : ordered(posts)) {
            // With replied false, a post matches when the user wrote it. With replied true, it
            // matches when at least one of its replies is the user's, and authorship alone does
            // not count. User ids are compared as strings through str.
            boolean match = !replied && str(p, "user_id").equals(me);
            for (JsonObject reply : repliesOf(p.get("id").getAsString())) {
                match |= replied && str(reply, "user_id").equals(me);
            }
            if (match) {
                list.add(p);
            }
        }
        return items(list);
    }

    private LocalServer.Reply detail(LocalServer.Request r) {
        JsonObject p = post(r.group(1));
        if (p == null) {
            return fail("A_5", "帖子不存在");
        }
        synchronized (this) {
            // The view is counted before the response is built, so a post stored with 3 views
            // answers "4", and every GET adds one.
            p.addProperty("view_times", p.get("view_times").getAsInt() + 1);
        }
        int replyCount = repliesOf(p.get("id").getAsString()).size();
        JsonObject info = new JsonObject();
        info.addProperty("id", p.get("id").getAsString());
        info.addProperty("title", str(p, "title"));
        info.addProperty("content", str(p, "content"));
        info.addProperty("user_id", str(p, "user_id"));
        info.addProperty("work_user_id", str(p, "user_id"));
        info.addProperty("author_name", str(p, "nickname"));
        info.addProperty("author_avatar", str(p, "avatar"));
        info.addProperty("avatar", str(p, "avatar"));
        info.addProperty("time", display(p.get("create_time").getAsLong()));
        info.addProperty("reply_times", String.valueOf(replyCount));
        info.addProperty("view_times", str(p, "view_times"));
        JsonObject data = new JsonObject();
        data.addProperty("question_id", p.get("id").getAsString());
        data.addProperty("firstCategory", "");
        data.addProperty("num", String.valueOf(replyCount));
        data.addProperty("replyNum", String.valueOf(replyCount));
        // Both totals count every stored post, including ones published since the seed was loaded.
        data.addProperty("questionNum", String.valueOf(posts.size()));
        data.addProperty("allQuestionNum", String.valueOf(posts.size()));
        data.addProperty("domain", server.url());
        data.addProperty("token", "");
        data.add("questionInfo", info);
        return ok(data);
    }

    /** A reply as the comment lists read it (CommentItemData), seen by the requesting user. */
    private JsonObject replyItem(JsonObject reply, LocalServer.Request r) {
        // Likes come from the shared map under "reply:<id>". A guest gets is_zan 0 and an empty
        // current_user_id; the me value of 0 is never matched for a guest, because is_zan also
        // checks r.user.
        Set<Integer> likers = praisers(server, "reply", reply.get("id").getAsString());
        int me = r.user == null ? 0 : userId(r);
        JsonObject o = new JsonObject();
        o.addProperty("id", reply.get("id").getAsString());
        o.addProperty("question_id", reply.get("question_id").getAsString());
        o.addProperty("user_id", str(reply, "user_id"));
        o.addProperty("nickname", str(reply, "nickname"));
        o.addProperty("avatar", str(reply, "avatar"));
        o.addProperty("content", str(reply, "content"));
        o.addProperty("create_time", display(reply.get("create_time").getAsLong()));
        o.addProperty("zan_num", likers.size());
        o.addProperty("is_zan", r.user != null && likers.contains(me) ? 1 : 0);
        o.addProperty("status", "1");
        o.addProperty("current_user_id", r.user == null ? "" : String.valueOf(me));
        return o;
    }

    private LocalServer.Reply replies(LocalServer.Request r) {
        // An unknown post id gives the A_5 failure instead of an empty list. Replies come back in
        // creation order and unpaged.
        if (post(r.group(1)) == null) {
            return fail("A_5", "帖子不存在");
        }
        JsonArray array = new JsonArray();
        for (JsonObject reply : repliesOf(r.group(1))) {
            array.add(replyItem(reply, r));
        }
        JsonObject data = new JsonObject();
        data.add("replyInfo", array);
        return ok(data);
    }

    private LocalServer.Reply reply(LocalServer.Request r) {
        if (r.user == null) {
            return loginFirst();
        }
        if (post(r.group(1)) == null) {
            return fail("A_5", "帖子不存在");
        }
        String content = str(r.json(), "content");
        // Only the emptiness check trims the content; the text is stored as sent. question_id
        // stores the path string, which repliesOf compares against each post's id as text.
        if (content.trim().isEmpty()) {
            return fail("A_5", "评论不能为空！");
        }
        JsonObject reply = new JsonObject();
        synchronized (this) {
            reply.addProperty("id", nextReplyId++);
            reply.addProperty("question_id", r.group(1));
            reply.addProperty("user_id", userId(r));
            reply.addProperty("nickname", str(r.user, "nickname"));
            reply.addProperty("avatar", str(r.user, "avatar_url"));
            reply.addProperty("content", content);
            reply.addProperty("create_time", now());
            replies.add(reply);
        }
        JsonObject data = new JsonObject();
        data.add("replyInfo", replyItem(reply, r));
        return ok(data);
    }

    // ---- likes ----

    private LocalServer.Reply praise(LocalServer.Request r, String kind, JsonElement bodyId, boolean add) {
        if (r.user == null) {
            return loginFirst();
        }
        // The id is taken from the body value when it is present and not JSON null. Otherwise it
        // comes from the first path group, and with neither it is "", which fails with 参数错误.
        String id = bodyId != null && !bodyId.isJsonNull() ? bodyId.getAsString() : r.groups.isEmpty() ? "" : r.group(1);
        if (id.isEmpty()) {
            return fail("A_5", "参数错误");
        }
        Set<Integer> likers = praisers(server, kind, id);
        // Because likers is a set, liking twice or removing a missing like leaves the count
        // unchanged. For example, users 3 and 5 liking reply 9 gives zan_num 2, and user 3
        // removing the like gives 1. is_zan echoes the request, not a lookup.
        if (add) {
            likers.add(userId(r));
        } else {
            likers.remove(userId(r));
        }
        JsonObject data = new JsonObject();
        data.addProperty("zan_num", likers.size());
        data.addProperty("is_zan", add ? 1 : 0);
        return ok(data);
    }
}
