// Part of the stand-in for the app's servers (stubs/server): pregnancy and baby tools (jobs D, E, N).
package stubserver;

final class Tools {
    private final StubServer s;
    private final Store st;

    Tools(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
    }
}
