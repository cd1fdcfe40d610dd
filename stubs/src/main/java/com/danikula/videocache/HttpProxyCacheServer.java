// Stand-in for AndroidVideoCache (com.danikula.videocache, not on Maven Central): no caching proxy; URLs are played directly.
package com.danikula.videocache;

import android.content.Context;

/** Hands every URL back unchanged, so players stream from the original source. */
public class HttpProxyCacheServer {

    private final int maxCacheFilesCount;
    private final long maxCacheSize;

    private HttpProxyCacheServer(Builder builder) {
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
        this.maxCacheSize = builder.maxCacheSize;
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {
        private final Context context;
        private int maxCacheFilesCount = 100;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public Builder maxCacheSize(long bytes) {
            this.maxCacheSize = bytes;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
