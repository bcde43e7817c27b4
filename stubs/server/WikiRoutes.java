// The local server's wiki endpoints (see LocalServer).
package server;

class WikiRoutes {

    static void register(LocalServer server) {
    }
}
