// The local server's community endpoints (see LocalServer).
package server;

class CommunityRoutes {

    static void register(LocalServer server) {
    }
}
