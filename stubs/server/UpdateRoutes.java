// The local server's update endpoints (see LocalServer): the update check compares the version code
// the app sends with the newest seeded version; the APK is served whole or by Range (206).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class UpdateRoutes {

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    static void register(LocalServer server) {
        JsonObject newest = null;
        for (JsonElement v : LocalServer.seed("seed-update.json").getAsJsonObject().getAsJsonArray("versions")) {
            if (newest == null || v.getAsJsonObject().get("version_code").getAsInt() > newest.get("version_code").getAsInt()) {
                newest = v.getAsJsonObject();
            }
        }
        final JsonObject version = newest;
        server.route("GET", "tiger/box/app/check_update", request -> {
            int sent = Integer.parseInt(request.query.getOrDefault("version_code", "0"));
            byte[] apk = file(version.get("filename").getAsString());
            JsonObject v = new JsonObject();
            v.addProperty("title", version.get("title").getAsString());
            v.addProperty("description", version.get("description").getAsString());
            v.addProperty("filesize", apk.length);
            v.addProperty("filename", version.get("filename").getAsString());
            v.addProperty("filehash", md5(apk));
            v.addProperty("fileurl", server.url() + "tiger/box/app/download/" + version.get("filename").getAsString());
            v.addProperty("version_code", version.get("version_code").getAsInt());
            v.addProperty("version_name", version.get("version_name").getAsString());
            v.addProperty("updated_at", version.get("updated_at").getAsLong());
            JsonObject body = new JsonObject();
            body.addProperty("need_update", sent < version.get("version_code").getAsInt());
            body.addProperty("force_update", sent < version.get("force_below").getAsInt());
            body.add("version", v);
            return LocalServer.Reply.ok(body);
        });
        server.route("GET", "tiger/box/app/download/([\\w.-]+)", request -> {
            byte[] apk = file(request.group(1));
            if (apk == null) {
                return LocalServer.Reply.error(404, "404");
            }
            String range = request.header("Range");
            Matcher m = range == null ? null : RANGE.matcher(range);
            if (m == null || !m.matches()) {
                return new LocalServer.Reply(200, apk, "application/vnd.android.package-archive");
            }
            int start = Integer.parseInt(m.group(1));
            int end = m.group(2).isEmpty() ? apk.length - 1 : Math.min(Integer.parseInt(m.group(2)), apk.length - 1);
            if (start > end) {
                return LocalServer.Reply.error(416, "416").header("Content-Range", "bytes */" + apk.length);
            }
            byte[] part = new byte[end - start + 1];
            System.arraycopy(apk, start, part, 0, part.length);
            return new LocalServer.Reply(206, part, "application/vnd.android.package-archive")
                    .header("Content-Range", "bytes " + start + "-" + end + "/" + apk.length);
        });
    }

    static byte[] file(String name) throws IOException {
        try (InputStream in = UpdateRoutes.class.getResourceAsStream("/server/files/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    static String md5(byte[] data) throws NoSuchAlgorithmException {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }
}
