// The local server's wiki endpoints (see LocalServer): the comic and fanfic home lists, a book's
// detail with its sections, fanfic chapters and comic pages, collecting, the fanfic types, list
// (filtered, sorted, paged) and keyword search, and the comments (their likes are counted by
// CommunityRoutes). Books start from seed-wiki.json; collections and comments live in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class WikiRoutes {

    static final int COMMENT_PAGE = 10;

    private final LocalServer server;
    private final JsonObject seed;
    /** "comic" / "fanfic" -> the books. */
    private final Map<String, List<JsonObject>> books = new ConcurrentHashMap<>();
    /** user id -> "kind:id" of the collected books. */
    private final Map<Integer, Set<String>> collections = new ConcurrentHashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private int nextCommentId = 1;

    private WikiRoutes(LocalServer server) {
        this.server = server;
        this.seed = LocalServer.seed("seed-wiki.json").getAsJsonObject();
    }

    static void register(LocalServer server) {
        WikiRoutes w = new WikiRoutes(server);
        w.load();
        for (String kind : new String[]{"comic", "fanfic"}) {
            server.route("GET", "api/app/" + kind + "/content", r -> w.content(r, kind));
            server.route("GET", "api/app/" + kind + "/collection", r -> w.collection(r, kind));
            server.route("POST", "api/app/" + kind + "/collection/([^/]+)", r -> w.collect(r, kind, true));
            server.route("DELETE", "api/app/" + kind + "/collection/([^/]+)", r -> w.collect(r, kind, false));
            server.route("POST", "api/" + kind + "/comments/([^/]+)", r -> w.comment(r, kind));
            server.route("GET", "api/" + kind + "/comments/list/([^/]+)", r -> w.comments(r, kind));
        }
        server.route("GET", "api/fanfic/detail/([^/]+)", r -> w.fanfic(r));
        server.route("GET", "api/comic/detail/([^/]+)", r -> w.comic(r));
        server.route("GET", "api/fanfic/section/([^/]+)", r -> w.chapter(r));
        server.route("GET", "api/comic/section/([^/]+)", r -> w.pages(r));
        server.route("GET", "api/fanfic/type", r -> {
            JsonObject data = new JsonObject();
            data.add("fanficTypeList", w.seed.getAsJsonArray("types"));
            return CommunityRoutes.ok(data);
        });
        server.route("GET", "api/fanfic/list/all", r -> w.list(r));
        server.route("GET", "api/fanfic/search", r -> w.search(r));
    }

    private void load() {
        for (String kind : new String[]{"comic", "fanfic"}) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray(kind + "s")) {
                list.add(e.getAsJsonObject().deepCopy());
            }
            books.put(kind, list);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("id", nextCommentId++);
            comments.add(c);
        }
    }

    // ---- helpers ----

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private JsonObject book(String kind, String id) {
        for (JsonObject b : books.get(kind)) {
            if (str(b, "id").equals(id)) {
                return b;
            }
        }
        return null;
    }

    private Set<String> collected(LocalServer.Request r) {
        return collections.computeIfAbsent(r.user.get("id").getAsInt(), k -> ConcurrentHashMap.newKeySet());
    }

    private boolean isCollected(LocalServer.Request r, String kind, String id) {
        return r.user != null && collected(r).contains(kind + ":" + id);
    }

    private static String display(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static JsonArray sections(JsonObject book) {
        return book.getAsJsonArray("sections");
    }

    /** A book as the home and collection lists read it (WikiItemData). */
    private JsonObject item(LocalServer.Request r, String kind, JsonObject b) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "title", "introduction", "nickname", "cover_pic", "user_id", "status", "view_times", "update_time", "create_time"}) {
            o.addProperty(key, str(b, key));
        }
        o.addProperty("collected", isCollected(r, kind, str(b, "id")) ? "true" : "false");
        return o;
    }

    /** A fanfic as the search rows read it (NovelItemData). */
    private JsonObject novel(JsonObject b) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "title", "nickname", "introduction", "cover_pic", "view_times", "collect_times", "user_id", "fanfic_type_id"}) {
            o.addProperty(key, str(b, key));
        }
        o.addProperty("update_time", b.get("update_time").getAsLong());
        for (JsonElement t : seed.getAsJsonArray("types")) {
            if (str(t.getAsJsonObject(), "id").equals(str(b, "fanfic_type_id"))) {
                o.addProperty("fanfic_type_name", str(t.getAsJsonObject(), "name"));
            }
        }
        JsonArray sections = sections(b);
        if (b.get("status").getAsInt() == 2 || sections.size() == 0) {
            o.add("lastUpdateSection", null);
        } else {
            JsonObject last = new JsonObject();
            last.addProperty("name", str(sections.get(sections.size() - 1).getAsJsonObject(), "title"));
            o.add("lastUpdateSection", last);
        }
        return o;
    }

    private LocalServer.Reply novels(List<JsonObject> list, int page, int limit) {
        JsonArray array = new JsonArray();
        int from = Math.min(list.size(), (Math.max(1, page) - 1) * limit);
        for (JsonObject b : list.subList(from, Math.min(list.size(), from + limit))) {
            array.add(novel(b));
        }
        JsonObject data = new JsonObject();
        data.add("fanficList", array);
        data.addProperty("total_num", String.valueOf(list.size()));
        data.addProperty("total_page", String.valueOf((list.size() + limit - 1) / limit));
        return CommunityRoutes.ok(data);
    }

    private static int intParam(LocalServer.Request r, String name, int fallback) {
        String value = r.query.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    // ---- lists ----

    private LocalServer.Reply content(LocalServer.Request r, String kind) {
        JsonArray data = new JsonArray();
        for (JsonElement e : seed.getAsJsonObject("content").getAsJsonArray(kind)) {
            JsonObject block = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement id : block.getAsJsonArray("items")) {
                JsonObject b = book(kind, id.getAsString());
                if (b != null) {
                    items.add(item(r, kind, b));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("type", str(block, "type"));
            o.addProperty("title", str(block, "title"));
            o.add("items", items);
            data.add(o);
        }
        return CommunityRoutes.ok(data);
    }

    private LocalServer.Reply collection(LocalServer.Request r, String kind) {
        if (r.user == null) {
            return CommunityRoutes.fail("2002", "请先登录");
        }
        JsonArray data = new JsonArray();
        for (JsonObject b : books.get(kind)) {
            if (isCollected(r, kind, str(b, "id"))) {
                data.add(item(r, kind, b));
            }
        }
        return CommunityRoutes.ok(data);
    }

    private LocalServer.Reply collect(LocalServer.Request r, String kind, boolean add) {
        if (r.user == null) {
            return CommunityRoutes.fail("2002", "请先登录");
        }
        JsonObject b = book(kind, r.group(1));
        if (b == null) {
            return CommunityRoutes.fail("G_0", "作品不存在");
        }
        boolean changed = add ? collected(r).add(kind + ":" + r.group(1)) : collected(r).remove(kind + ":" + r.group(1));
        synchronized (this) {
            if (changed && b.has("collect_times")) {
                b.addProperty("collect_times", b.get("collect_times").getAsInt() + (add ? 1 : -1));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("collected", add);
        return CommunityRoutes.ok(data);
    }

    private LocalServer.Reply list(LocalServer.Request r) {
        int type = intParam(r, "type_id", 0);
        int status = intParam(r, "status", 0);
        int sort = intParam(r, "sort_id", 1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : books.get("fanfic")) {
            if ((type == 0 || b.get("fanfic_type_id").getAsInt() == type)
                    && (status == 0 || b.get("status").getAsInt() == status)) {
                found.add(b);
            }
        }
        // sort 2: the most read first; otherwise the latest update first
        String key = sort == 2 ? "view_times" : "update_time";
        found.sort(Comparator.comparingLong((JsonObject b) -> -b.get(key).getAsLong()));
        return novels(found, intParam(r, "page", 1), Math.max(1, intParam(r, "limit", 10)));
    }

    private LocalServer.Reply search(LocalServer.Request r) {
        String keyword = r.query.getOrDefault("keyword", "").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : books.get("fanfic")) {
            if (!keyword.isEmpty() && (str(b, "title").contains(keyword) || str(b, "introduction").contains(keyword))) {
                found.add(b);
            }
        }
        return novels(found, intParam(r, "page", 1), 10);
    }

    // ---- detail and reading ----

    private LocalServer.Reply fanfic(LocalServer.Request r) {
        JsonObject b = book("fanfic", r.group(1));
        if (b == null) {
            return CommunityRoutes.fail("H_0", "同人不存在");
        }
        synchronized (this) {
            b.addProperty("view_times", b.get("view_times").getAsInt() + 1);
        }
        JsonObject info = novel(b);
        info.remove("lastUpdateSection");
        int words = 0;
        JsonArray list = new JsonArray();
        for (JsonElement e : sections(b)) {
            JsonObject s = e.getAsJsonObject();
            int n = str(s, "content").length();
            words += n;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(s, "id"));
            o.addProperty("title", str(s, "title"));
            o.addProperty("fanfic_id", str(b, "id"));
            o.addProperty("status", "1");
            o.addProperty("update_time", str(s, "update_time"));
            o.addProperty("words_num", String.valueOf(n));
            list.add(o);
        }
        info.addProperty("total_words", String.valueOf(words));
        info.addProperty("status", str(b, "status"));
        info.addProperty("create_time", str(b, "create_time"));
        JsonObject data = new JsonObject();
        data.add("fanficInfo", info);
        data.add("sectionList", list);
        return CommunityRoutes.ok(data);
    }

    private LocalServer.Reply comic(LocalServer.Request r) {
        JsonObject b = book("comic", r.group(1));
        if (b == null) {
            return CommunityRoutes.fail("G_0", "漫画不存在");
        }
        synchronized (this) {
            b.addProperty("view_times", b.get("view_times").getAsInt() + 1);
        }
        JsonObject comic = item(r, "comic", b);
        comic.remove("collected");
        comic.addProperty("update_day", str(b, "update_day"));
        comic.add("label_list", b.get("label_list"));
        JsonArray list = new JsonArray();
        for (JsonElement e : sections(b)) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", str(s, "id"));
            o.addProperty("title", str(s, "title"));
            o.addProperty("comic_id", str(b, "id"));
            o.addProperty("status", "1");
            o.addProperty("update_time", str(s, "update_time"));
            list.add(o);
        }
        comic.add("comicSectionList", list);
        JsonObject data = new JsonObject();
        data.add("comic", comic);
        return CommunityRoutes.ok(data);
    }

    private LocalServer.Reply chapter(LocalServer.Request r) {
        for (JsonObject b : books.get("fanfic")) {
            JsonArray sections = sections(b);
            for (int i = 0; i < sections.size(); i++) {
                JsonObject s = sections.get(i).getAsJsonObject();
                if (str(s, "id").equals(r.group(1))) {
                    JsonObject o = new JsonObject();
                    for (String key : new String[]{"id", "title", "content", "update_time"}) {
                        o.addProperty(key, str(s, key));
                    }
                    o.addProperty("words_num", String.valueOf(str(s, "content").length()));
                    o.addProperty("next_section", i + 1 < sections.size() ? str(sections.get(i + 1).getAsJsonObject(), "id") : "");
                    o.addProperty("fanfic_id", str(b, "id"));
                    o.addProperty("fanfic_title", str(b, "title"));
                    o.addProperty("user_id", str(b, "user_id"));
                    o.addProperty("nickname", str(b, "nickname"));
                    o.addProperty("status", "1");
                    JsonObject data = new JsonObject();
                    data.add("section", o);
                    return CommunityRoutes.ok(data);
                }
            }
        }
        return CommunityRoutes.fail("H_1", "章节不存在");
    }

    private LocalServer.Reply pages(LocalServer.Request r) {
        for (JsonObject b : books.get("comic")) {
            for (JsonElement e : sections(b)) {
                JsonObject s = e.getAsJsonObject();
                if (str(s, "id").equals(r.group(1))) {
                    JsonArray pages = new JsonArray();
                    int sort = 1;
                    for (JsonElement file : s.getAsJsonArray("pages")) {
                        JsonObject p = new JsonObject();
                        p.addProperty("id", str(s, "id") + "-" + sort);
                        p.addProperty("comic_section_id", str(s, "id"));
                        p.addProperty("sort", String.valueOf(sort++));
                        p.addProperty("img_url", server.url() + "files/" + file.getAsString());
                        p.addProperty("status", "1");
                        pages.add(p);
                    }
                    JsonObject data = new JsonObject();
                    data.add("comicPageList", pages);
                    return CommunityRoutes.ok(data);
                }
            }
        }
        return CommunityRoutes.fail("H_1", "章节不存在");
    }

    // ---- comments ----

    /** A comment as the lists read it (WikiCommentItemData), seen by the requesting user. */
    private JsonObject commentItem(JsonObject c, String kind, LocalServer.Request r) {
        Set<Integer> likers = CommunityRoutes.praisers(server, kind, str(c, "id"));
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "user_id", "nickname", "avatar", "content"}) {
            o.addProperty(key, str(c, key));
        }
        o.addProperty("create_time", display(c.get("create_time").getAsLong()));
        o.addProperty("zan_num", likers.size());
        o.addProperty("is_zan", r.user != null && likers.contains(r.user.get("id").getAsInt()) ? 1 : 0);
        return o;
    }

    private LocalServer.Reply comments(LocalServer.Request r, String kind) {
        if (book(kind, r.group(1)) == null) {
            return CommunityRoutes.fail(kind.equals("comic") ? "G_0" : "H_0", "作品不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        synchronized (this) {
            for (JsonObject c : comments) {
                if (str(c, "kind").equals(kind) && str(c, "target").equals(r.group(1))) {
                    found.add(c);
                }
            }
        }
        // the newest first
        found.sort(Comparator.comparingLong((JsonObject c) -> -c.get("create_time").getAsLong())
                .thenComparing(c -> -c.get("id").getAsInt()));
        int page = Math.max(1, intParam(r, "page", 1));
        int from = Math.min(found.size(), (page - 1) * COMMENT_PAGE);
        JsonArray list = new JsonArray();
        for (JsonObject c : found.subList(from, Math.min(found.size(), from + COMMENT_PAGE))) {
            list.add(commentItem(c, kind, r));
        }
        JsonObject data = new JsonObject();
        data.add("commentList", list);
        data.addProperty("total_page", (found.size() + COMMENT_PAGE - 1) / COMMENT_PAGE);
        data.addProperty("total_num", found.size());
        return CommunityRoutes.ok(data);
    }

    private LocalServer.Reply comment(LocalServer.Request r, String kind) {
        if (r.user == null) {
            return CommunityRoutes.fail("2002", "请先登录");
        }
        if (book(kind, r.group(1)) == null) {
            return CommunityRoutes.fail(kind.equals("comic") ? "G_0" : "H_0", "作品不存在");
        }
        String content = str(r.json(), "content").trim();
        if (content.isEmpty()) {
            return CommunityRoutes.fail("A_5", "评论不能为空！");
        }
        JsonObject c = new JsonObject();
        synchronized (this) {
            c.addProperty("id", nextCommentId++);
            c.addProperty("kind", kind);
            c.addProperty("target", r.group(1));
            c.addProperty("user_id", r.user.get("id").getAsInt());
            c.addProperty("nickname", str(r.user, "nickname"));
            c.addProperty("avatar", str(r.user, "avatar_url"));
            c.addProperty("content", content);
            c.addProperty("create_time", System.currentTimeMillis() / 1000);
            comments.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("replyInfo", commentItem(c, kind, r));
        return CommunityRoutes.ok(data);
    }
}
