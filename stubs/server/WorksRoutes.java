// The local server's works endpoints (see LocalServer).
package server;

class WorksRoutes {

    static void register(LocalServer server) {
    }
}
