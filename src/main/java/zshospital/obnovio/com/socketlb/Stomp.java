package zshospital.obnovio.com.socketlb;

import java.net.URI;
import java.util.Map;

import zshospital.obnovio.com.socketlb.client.StompClient;

/**
 * Entry point of the STOMP-over-WebSocket client (STOMP 1.1 frames on org.java_websocket).
 * <p>
 * Fixed addresses: a host written in the app's code can be pointed elsewhere without a code change
 * by the system property {@code wtx.host.<host>}, e.g.
 * {@code -Dwtx.host.192.168.1.45=127.0.0.1}. Only the host part of the URI is replaced; without the
 * property the URI is used as written.
 */
public class Stomp {

    /** prefix of the system property that replaces a fixed host */
    public static final String HOST_PROPERTY_PREFIX = "wtx.host.";

    private Stomp() {
    }

    /**
     * @param clazz              the WebSocket implementation; only org.java_websocket.WebSocket
     * @param uri                ws://, wss://, http:// or https:// address of the STOMP endpoint
     *                           (http(s) is read as ws(s))
     * @param connectHttpHeaders headers of the WebSocket handshake, also sent with CONNECT
     */
    public static StompClient over(Class<?> clazz, String uri, Map<String, String> connectHttpHeaders) {
        if (clazz == null || !"org.java_websocket.WebSocket".equals(clazz.getName())) {
            throw new IllegalArgumentException("Only org.java_websocket.WebSocket is supported, got " + clazz);
        }
        return new StompClient(toWebSocketUri(uri), connectHttpHeaders);
    }

    static URI toWebSocketUri(String uri) {
        URI u = URI.create(uri);
        String scheme = u.getScheme();
        if ("http".equalsIgnoreCase(scheme)) {
            scheme = "ws";
        } else if ("https".equalsIgnoreCase(scheme)) {
            scheme = "wss";
        }
        String host = u.getHost();
        if (host != null) {
            String override = System.getProperty(HOST_PROPERTY_PREFIX + host);
            if (override != null && !override.trim().isEmpty()) {
                host = override.trim();
            }
        }
        try {
            URI base = new URI(scheme, u.getUserInfo(), host, u.getPort(), null, null, null);
            String rest = (u.getRawPath() == null ? "" : u.getRawPath())
                    + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery())
                    + (u.getRawFragment() == null ? "" : "#" + u.getRawFragment());
            return new URI(base.toString() + rest);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalArgumentException("Bad STOMP address " + uri, e);
        }
    }
}
