/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, which the registry
 * doesn't serve): the members FullScreenVideoActivity calls. It keeps no cache and runs no local
 * proxy: getProxyUrl hands back the address itself, so the video plays straight from it.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    private HttpProxyCacheServer() {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    /** Stops the proxy; without one there is nothing to stop. */
    public void shutdown() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        /** The cache's size cap; without a cache it has nothing to cap. */
        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
