package server;

/**
 * The backend stand-in's endpoints for the account screens (login, register, password, bind phone).
 */
class AccountApi {
    static void register() {
    }
}
