// The local server's lesson endpoints (see LocalServer): the two video categories, a page at a
// time, and the video files they point at.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class LessonRoutes {

    static void register(LocalServer server) {
        JsonObject categories = LocalServer.seed("seed-lessons.json").getAsJsonObject();
        server.route("GET", "tiger/box/app/video/(\\d+)", request -> {
            JsonArray all = categories.has(request.group(1)) ? categories.getAsJsonArray(request.group(1)) : new JsonArray();
            int page = Integer.parseInt(request.query.getOrDefault("page", "1"));
            int perPage = Integer.parseInt(request.query.getOrDefault("per_page", "15"));
            JsonArray common = new JsonArray();
            for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
                JsonObject seed = all.get(i).getAsJsonObject();
                JsonObject video = new JsonObject();
                video.addProperty("video_id", seed.get("video_id").getAsInt());
                video.addProperty("title", seed.get("title").getAsString());
                video.addProperty("description", seed.get("description").getAsString());
                video.add("cover_url", null);
                JsonElement file = seed.get("video");
                video.addProperty("video_url", file.isJsonNull() ? null : server.url() + "tiger/box/app/video/file/" + file.getAsString());
                common.add(video);
            }
            JsonObject data = new JsonObject();
            data.add("common", common);
            data.add("recommend", new JsonArray());
            JsonObject body = new JsonObject();
            body.add("data", data);
            return LocalServer.Reply.ok(body);
        });
        server.route("GET", "tiger/box/app/video/file/([\\w.-]+)", request -> {
            byte[] video = UpdateRoutes.file(request.group(1));
            return video == null ? LocalServer.Reply.error(404, "404") : new LocalServer.Reply(200, video, "video/mp4");
        });
    }
}
