// The local server's account endpoints (see LocalServer).
package server;

class AccountRoutes {

    static void register(LocalServer server) {
    }
}
