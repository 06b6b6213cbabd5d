package server;

/**
 * The backend stand-in's endpoints for the home screen (vehicles, H5 user, upgrade, adverts, statistics).
 */
class HomeApi {
    static void register() {
    }
}
