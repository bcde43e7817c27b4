// The local server's mine endpoints (see LocalServer).
package server;

class MineRoutes {

    static void register(LocalServer server) {
    }
}
