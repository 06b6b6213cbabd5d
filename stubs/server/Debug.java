package server;

/**
 * The backend stand-in's own endpoints, for a run or a test to look at what it keeps.
 */
class Debug {
    static void register() {
        VendorBackend.route("/stub/ping", request -> "{\"ok\":true}");
    }
}
