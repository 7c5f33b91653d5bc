package stub.server;

/**
 * The stand-in server's answers for trips (/OpenAPI/Service.ashx) and visa (/app/..., /flags). Seed data: resources seed/tripvisa.json, read as
 * db.area("tripvisa").
 */
final class TripVisaApi {
    private TripVisaApi() {
    }

    /** Called once by the server core at start: register this area's handlers here. */
    static void register(Router r) {
    }
}
