// The local server's lesson endpoints (see LocalServer).
package server;

class LessonRoutes {

    static void register(LocalServer server) {
    }
}
