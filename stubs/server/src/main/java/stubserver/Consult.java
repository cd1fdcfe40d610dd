// Part of the stand-in for the app's servers (stubs/server): online doctor consultation (jobs G).
package stubserver;

final class Consult {
    private final StubServer s;
    private final Store st;

    Consult(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
    }
}
