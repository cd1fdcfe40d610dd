// Part of the stand-in for the app's servers (stubs/server): store, services, orders, payment, refunds and wallet (jobs K).
package stubserver;

final class Shop {
    private final StubServer s;
    private final Store st;

    Shop(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
    }
}
