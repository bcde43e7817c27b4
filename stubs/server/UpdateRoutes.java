// The local server's update endpoints (see LocalServer).
package server;

class UpdateRoutes {

    static void register(LocalServer server) {
    }
}
