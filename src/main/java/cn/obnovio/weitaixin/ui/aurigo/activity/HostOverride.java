package cn.obnovio.weitaixin.ui.aurigo.activity;

import java.net.URI;

/**
 * Setting for the fixed addresses written in the Aurigo screens (the skin-score AI server): the
 * system property {@code wtx.host.<host>} replaces that host, e.g.
 * {@code -Dwtx.host.203.0.113.1=127.0.0.1}. Scheme, port and path stay; without the property the
 * address is used as written.
 */
public final class HostOverride {

    public static final String PREFIX = "wtx.host.";

    private HostOverride() {
    }

    public static String apply(String url) {
        try {
            URI u = URI.create(url);
            String host = u.getHost();
            if (host == null) {
                return url;
            }
            String override = System.getProperty(PREFIX + host);
            if (override == null || override.trim().isEmpty()) {
                return url;
            }
            return new URI(u.getScheme(), u.getUserInfo(), override.trim(), u.getPort(),
                    u.getPath(), u.getQuery(), u.getFragment()).toString();
        } catch (Exception e) {
            return url;
        }
    }
}
