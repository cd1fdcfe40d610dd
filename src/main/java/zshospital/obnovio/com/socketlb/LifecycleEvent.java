/*
 * Immutable record of a connection state change: a Type plus an optional exception and message.
 */
package zshospital.obnovio.com.socketlb;

/**
 * State change of a StompClient's WebSocket: OPENED when the socket is up, ERROR with the cause,
 * CLOSED when it is gone.
 */
public class LifecycleEvent {

    public enum Type {
        OPENED, CLOSED, ERROR
    }

    private final Type type;
    private final Exception exception;
    private final String message;

    public LifecycleEvent(Type type) {
        this(type, null, null);
    }

    public LifecycleEvent(Type type, Exception exception) {
        // The message is taken from the exception's getMessage, or is null when there is no
        // exception.
        this(type, exception, exception == null ? null : exception.getMessage());
    }

    public LifecycleEvent(Type type, String message) {
        this(type, null, message);
    }

    private LifecycleEvent(Type type, Exception exception, String message) {
        this.type = type;
        this.exception = exception;
        this.message = message;
    }

    public Type getType() {
        return type;
    }

    public Exception getException() {
        return exception;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // The message is omitted when null: an OPENED event with no message prints
        // "LifecycleEvent{OPENED}".
        return "LifecycleEvent{" + type + (message != null ? ", " + message : "") + "}";
    }
}
