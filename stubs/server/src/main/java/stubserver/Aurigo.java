// Part of the stand-in for the app's servers (stubs/server): the jaundice (Aurigo / HD) service (jobs L).
package stubserver;

final class Aurigo {
    private final StubServer s;
    private final Store st;

    Aurigo(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
    }
}
