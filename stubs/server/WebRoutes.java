// The local server's web endpoints (see LocalServer).
package server;

class WebRoutes {

    static void register(LocalServer server) {
    }
}
