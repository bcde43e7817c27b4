// The local server's web pages (see LocalServer): the creation page that the app config names
// (box/editor/index.html) and the banners' event pages. The creation page talks to the app through
// the bridge the app registers ("box") and answers to boxCallJs.
package server;

import java.nio.charset.StandardCharsets;

class WebRoutes {

    private static final String EDITOR = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>创作</title></head><body>"
            + "<h3>创作</h3><input id=\"name\" placeholder=\"作品名\">"
            + "<button onclick=\"box.callAndroid(JSON.stringify({event:'editdialog',data:{title:'作品名',text:document.getElementById('name').value}}))\">编辑</button>"
            + "<button onclick=\"box.callAndroid(JSON.stringify({event:'publish',data:{id:'%s'}}))\">发布</button>"
            + "<script>function boxCallJs(s){var e=JSON.parse(s);if(e.event==='editdialog'){document.getElementById('name').value=e.data.text;}}</script>"
            + "</body></html>";

    static void register(LocalServer server) {
        server.route("GET", "box/editor/index.html", request -> html(String.format(EDITOR,
                request.query.getOrDefault("work", ""))));
        server.route("GET", "events/(\\d+)", request -> html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head>"
                + "<body><h3>活动 " + request.group(1) + "</h3></body></html>"));
    }

    private static LocalServer.Reply html(String page) {
        return new LocalServer.Reply(200, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
