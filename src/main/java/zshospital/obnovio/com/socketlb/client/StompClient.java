package zshospital.obnovio.com.socketlb.client;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.BehaviorSubject;
import zshospital.obnovio.com.socketlb.LifecycleEvent;

/**
 * STOMP 1.1 client over one org.java_websocket connection.
 * <p>
 * connect() opens the WebSocket and sends CONNECT; lifecycle() reports OPENED / ERROR / CLOSED
 * (the latest event is replayed to a late subscriber); send() writes a SEND frame once the
 * server has answered CONNECTED; disconnect() sends DISCONNECT and closes the socket. Frames are
 * text: command line, header lines, a blank line, the body and a NUL byte.
 */
public class StompClient {

    public static final String SUPPORTED_VERSIONS = "1.1,1.0";

    private final URI uri;
    private final Map<String, String> connectHttpHeaders;
    private final BehaviorSubject<LifecycleEvent> lifecycle = BehaviorSubject.create();

    private WebSocketClient webSocket;
    private volatile boolean stompConnected;
    private final StringBuilder inbound = new StringBuilder();

    public StompClient(URI uri, Map<String, String> connectHttpHeaders) {
        this.uri = uri;
        this.connectHttpHeaders = connectHttpHeaders == null
                ? new HashMap<String, String>() : new HashMap<>(connectHttpHeaders);
    }

    public Observable<LifecycleEvent> lifecycle() {
        return lifecycle.asObservable();
    }

    public boolean isConnected() {
        return stompConnected;
    }

    /** Opens the WebSocket (on its own thread) and, once it is open, sends CONNECT. */
    public synchronized void connect() {
        if (webSocket != null) {
            return;
        }
        webSocket = new WebSocketClient(uri, connectHttpHeaders) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("accept-version", SUPPORTED_VERSIONS);
                headers.put("host", uri.getHost() == null ? "" : uri.getHost());
                headers.put("heart-beat", "0,0");
                headers.putAll(connectHttpHeaders);
                sendRaw(Frame.compile("CONNECT", headers, null));
            }

            @Override
            public void onMessage(String message) {
                handleIncoming(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                stompConnected = false;
                synchronized (StompClient.this) {
                    webSocket = null;
                }
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED, reason));
            }

            @Override
            public void onError(Exception ex) {
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, ex));
            }
        };
        webSocket.connect();
    }

    /** Sends DISCONNECT if the session is up and closes the WebSocket. */
    public synchronized void disconnect() {
        WebSocketClient ws = webSocket;
        if (ws == null) {
            return;
        }
        if (stompConnected) {
            sendRaw(Frame.compile("DISCONNECT", new LinkedHashMap<String, String>(), null));
        }
        stompConnected = false;
        ws.close();
    }

    /**
     * SEND to destination with data as the body. The Observable emits one null item and completes
     * once the frame is written, or fails when the session is not connected.
     */
    public Observable<Void> send(final String destination, final String data) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                if (!stompConnected) {
                    subscriber.onError(new IllegalStateException("STOMP session is not connected"));
                    return;
                }
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("destination", destination);
                headers.put("content-type", "text/plain;charset=UTF-8");
                try {
                    sendRaw(Frame.compile("SEND", headers, data));
                } catch (RuntimeException e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        });
    }

    private void sendRaw(String frame) {
        WebSocketClient ws = webSocket;
        if (ws == null) {
            throw new IllegalStateException("WebSocket is not open");
        }
        ws.send(frame);
    }

    private void handleIncoming(String text) {
        List<Frame> frames = new ArrayList<>();
        synchronized (inbound) {
            inbound.append(text);
            int end;
            while ((end = inbound.indexOf("\u0000")) >= 0) {
                String raw = inbound.substring(0, end);
                inbound.delete(0, end + 1);
                Frame frame = Frame.parse(raw);
                if (frame != null) {
                    frames.add(frame);
                }
            }
        }
        for (Frame frame : frames) {
            if ("CONNECTED".equals(frame.command)) {
                stompConnected = true;
            } else if ("ERROR".equals(frame.command)) {
                String msg = frame.headers.get("message");
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR,
                        new Exception("STOMP ERROR: " + (msg != null ? msg : frame.body))));
            }
        }
    }

    /** A STOMP frame and its text form. */
    static final class Frame {
        final String command;
        final Map<String, String> headers;
        final String body;

        Frame(String command, Map<String, String> headers, String body) {
            this.command = command;
            this.headers = headers;
            this.body = body;
        }

        static String compile(String command, Map<String, String> headers, String body) {
            StringBuilder sb = new StringBuilder(command).append('\n');
            boolean raw = "CONNECT".equals(command);   // CONNECT headers are not escaped
            for (Map.Entry<String, String> h : headers.entrySet()) {
                String k = h.getKey() == null ? "" : h.getKey();
                String v = h.getValue() == null ? "" : h.getValue();
                sb.append(raw ? k : escape(k)).append(':').append(raw ? v : escape(v)).append('\n');
            }
            sb.append('\n');
            if (body != null) {
                sb.append(body);
            }
            sb.append('\u0000');
            return sb.toString();
        }

        /** Parses one frame without its NUL; heart-beat newlines alone give null. */
        static Frame parse(String raw) {
            String s = raw;
            while (s.startsWith("\n") || s.startsWith("\r\n")) {
                s = s.substring(s.startsWith("\n") ? 1 : 2);
            }
            if (s.isEmpty()) {
                return null;
            }
            int headerEnd = s.indexOf("\n\n");
            String head = headerEnd >= 0 ? s.substring(0, headerEnd) : s;
            String body = headerEnd >= 0 ? s.substring(headerEnd + 2) : "";
            String[] lines = head.split("\r?\n");
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) {
                    String key = unescape(lines[i].substring(0, colon));
                    if (!headers.containsKey(key)) {   // the first occurrence wins (STOMP 1.1)
                        headers.put(key, unescape(lines[i].substring(colon + 1)));
                    }
                }
            }
            return new Frame(lines[0].trim(), headers, body);
        }

        static String escape(String v) {
            if (v == null) {
                return "";
            }
            return v.replace("\\", "\\\\").replace("\n", "\\n").replace(":", "\\c");
        }

        static String unescape(String v) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < v.length(); i++) {
                char c = v.charAt(i);
                if (c == '\\' && i + 1 < v.length()) {
                    char n = v.charAt(++i);
                    sb.append(n == 'n' ? '\n' : n == 'c' ? ':' : n);
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }
    }
}
