// Part of the stand-in for the app's servers (stubs/server): me: profile, settings, messages, feedback (jobs M).
package stubserver;

final class Mine {
    private final StubServer s;
    private final Store st;

    Mine(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
    }
}
