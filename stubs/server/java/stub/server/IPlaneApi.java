package stub.server;

/**
 * The stand-in server's answers for international flights (the I_* API routes under /api/app/). Seed data: resources seed/iplane.json, read as
 * db.area("iplane").
 */
final class IPlaneApi {
    private IPlaneApi() {
    }

    /** Called once by the server core at start: register this area's handlers here. */
    static void register(Router r) {
    }
}
