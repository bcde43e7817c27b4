// The local server's im endpoints (see LocalServer).
package server;

class ImRoutes {

    static void register(LocalServer server) {
    }
}
