package stub.server;

/**
 * The stand-in server's answers for hotels (the SOAP hotel calls and the .ashx hotel posts). Seed data: resources seed/hotel.json, read as
 * db.area("hotel").
 */
final class HotelApi {
    private HotelApi() {
    }

    /** Called once by the server core at start: register this area's handlers here. */
    static void register(Router r) {
    }
}
