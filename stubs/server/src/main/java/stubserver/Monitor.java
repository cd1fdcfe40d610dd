// Part of the stand-in for the app's servers (stubs/server): fetal-heart monitoring records, uploads and doctor replies (jobs C).
package stubserver;

final class Monitor {
    private final StubServer s;
    private final Store st;

    Monitor(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
    }
}
