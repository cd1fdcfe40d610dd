// Part of the stand-in for the app's servers (stubs/server): classroom, hospital school and antenatal care (jobs J and the classroom screens).
package stubserver;

final class Classroom {
    private final StubServer s;
    private final Store st;

    Classroom(StubServer s) {
        this.s = s;
        this.st = s.store;
    }

    void register() {
    }
}
