package stub.server;

/**
 * The stand-in server's answers for flights (domestic tickets, changes, refunds, sign/pay). Seed data: resources seed/ticket.json, read as
 * db.area("ticket").
 */
final class TicketApi {
    private TicketApi() {
    }

    /** Called once by the server core at start: register this area's handlers here. */
    static void register(Router r) {
    }
}
