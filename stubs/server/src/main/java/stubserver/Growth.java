// Part of the stand-in for the app's servers (stubs/server): the baby growth diary and family album (jobs F).
package stubserver;

final class Growth {
    private final StubServer s;
    private final Store st;

    Growth(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
    }
}
