// The local server's stand-in for the captcha service (Geetest 3) the login screens use:
// API1 (tiger/register_slide) issues a challenge, the page (static/appweb/app3-index.html) lets the
// user pass it (its script posts to ajax.php, which hands back the validate value), API2
// (demo/gt/validate-slide) checks a result, and passed(...) lets the SMS request check the result
// the app sends with it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

class CaptchaRoutes {

    private static final Map<LocalServer, CaptchaRoutes> STATE = new WeakHashMap<>();

    private final String gt = Long.toHexString(LocalServer.RANDOM.nextLong());
    /** Challenge -> its validate value once passed, "" while open. */
    private final Map<String, String> challenges = new ConcurrentHashMap<>();

    static void register(LocalServer server) {
        CaptchaRoutes state = new CaptchaRoutes();
        synchronized (STATE) {
            STATE.put(server, state);
        }
        server.route("GET", "tiger/register_slide", request -> {
            String challenge = Long.toHexString(LocalServer.RANDOM.nextLong()) + Long.toHexString(LocalServer.RANDOM.nextLong());
            state.challenges.put(challenge, "");
            String host = request.header("Host");
            JsonObject body = new JsonObject();
            body.addProperty("success", 1);
            body.addProperty("gt", state.gt);
            body.addProperty("challenge", challenge);
            body.addProperty("new_captcha", true);
            body.addProperty("api_server", host);
            JsonArray statics = new JsonArray();
            statics.add(host + "/");
            body.add("static_servers", statics);
            return LocalServer.Reply.ok(body);
        });
        // The page shows a single button that posts straight to ajax.php, where the Geetest
        // service shows a slider puzzle the user has to solve.
        server.route("GET", "static/appweb/app3-index.html", request ->
                new LocalServer.Reply(200, PAGE.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"));
        // Any challenge still open passes here as soon as it is posted with this server's gt, with
        // no puzzle solved. The Geetest service only returns a validate value once the user has
        // completed the slide.
        server.route("POST", "ajax.php", request -> {
            Map<String, String> form = request.form();
            String challenge = form.getOrDefault("challenge", "");
            JsonObject body = new JsonObject();
            if (!state.gt.equals(form.get("gt")) || !"".equals(state.challenges.get(challenge))) {
                body.addProperty("status", "fail");
                return LocalServer.Reply.ok(body);
            }
            String validate = Long.toHexString(LocalServer.RANDOM.nextLong()) + Long.toHexString(LocalServer.RANDOM.nextLong());
            state.challenges.put(challenge, validate);
            body.addProperty("status", "success");
            body.addProperty("validate", validate);
            return LocalServer.Reply.ok(body);
        });
        server.route("POST", "demo/gt/validate-slide", request -> {
            Map<String, String> form = request.form();
            JsonObject body = new JsonObject();
            body.addProperty("status", passed(server, form.get("geetest_challenge"), form.get("geetest_validate"),
                    form.get("geetest_seccode")) ? "success" : "fail");
            return LocalServer.Reply.ok(body);
        });
    }

    /** Whether the captcha result sent with a request (geetest_challenge, _validate, _seccode) passed. */
    static boolean passed(LocalServer server, LocalServer.Request request) {
        JsonObject body = request.json();
        return passed(server, text(body, "geetest_challenge"), text(body, "geetest_validate"), text(body, "geetest_seccode"));
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    /** Whether a captcha result is one this server's page handed out. */
    static boolean passed(LocalServer server, String challenge, String validate, String seccode) {
        CaptchaRoutes state;
        synchronized (STATE) {
            state = STATE.get(server);
        }
        if (state == null || challenge == null || validate == null || validate.isEmpty()) {
            return false;
        }
        return validate.equals(state.challenges.get(challenge)) && (validate + "|jordan").equals(seccode);
    }

    private static final String PAGE = "<!DOCTYPE html>\n"
            + "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
            + "<title>安全验证</title></head>\n"
            + "<body style=\"font-family:sans-serif;text-align:center\">\n"
            + "<p>请完成安全验证</p>\n"
            + "<button id=\"pass\" style=\"font-size:18px;padding:12px 32px\">点击完成验证</button>\n"
            + "<p><a href=\"#\" id=\"close\">关闭</a></p>\n"
            + "<p id=\"tip\" style=\"color:#de3a21\"></p>\n"
            + "<script>\n"
            + "var q = {};\n"
            + "location.search.substring(1).split('&').forEach(function (p) {\n"
            + "  var kv = p.split('='); if (kv[0]) q[kv[0]] = decodeURIComponent(kv[1] || '');\n"
            + "});\n"
            + "var bridge = window.JSInterface;\n"
            + "document.getElementById('pass').onclick = function () {\n"
            + "  var xhr = new XMLHttpRequest();\n"
            + "  xhr.open('POST', 'http://' + q.api_server + '/ajax.php');\n"
            + "  xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');\n"
            + "  xhr.onload = function () {\n"
            + "    var r = JSON.parse(xhr.responseText);\n"
            + "    if (r.status !== 'success') { document.getElementById('tip').textContent = '验证失败，请重试'; "
            + "bridge && bridge.gtCallBack('0', '', 'fail'); return; }\n"
            + "    var result = {geetest_challenge: q.challenge, geetest_validate: r.validate, "
            + "geetest_seccode: r.validate + '|jordan'};\n"
            + "    bridge && bridge.gtCallBack('1', JSON.stringify(result), '');\n"
            + "  };\n"
            + "  xhr.onerror = function () { bridge && bridge.gtError(); };\n"
            + "  xhr.send('gt=' + encodeURIComponent(q.gt) + '&challenge=' + encodeURIComponent(q.challenge));\n"
            + "};\n"
            + "document.getElementById('close').onclick = function () { bridge && bridge.gtClose(); return false; };\n"
            + "bridge && bridge.gtReady();\n"
            + "</script></body></html>\n";
}
