// Part of the stand-in for the app's servers (stubs/server): the Q&A community (PHP) and the circles forum (jobs H, I).
package stubserver;

final class Forum {
    private final StubServer s;
    private final Store st;

    Forum(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
    }
}
