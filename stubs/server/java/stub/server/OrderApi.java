package stub.server;

/**
 * The stand-in server's answers for orders and approvals. Seed data: resources seed/order.json, read as
 * db.area("order").
 */
final class OrderApi {
    private OrderApi() {
    }

    /** Called once by the server core at start: register this area's handlers here. */
    static void register(Router r) {
    }
}
