package stub.server;

/**
 * The stand-in server's answers for trains. Seed data: resources seed/train.json, read as
 * db.area("train").
 */
final class TrainApi {
    private TrainApi() {
    }

    /** Called once by the server core at start: register this area's handlers here. */
    static void register(Router r) {
    }
}
