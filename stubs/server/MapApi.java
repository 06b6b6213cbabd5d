package server;

/**
 * The backend stand-in's endpoints for the map, e-fence and track screens.
 */
class MapApi {
    static void register() {
    }
}
