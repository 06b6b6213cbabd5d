package server;

/**
 * The backend stand-in's endpoints for the bluetooth digital key (car list, grants).
 */
class BlueApi {
    static void register() {
    }
}
