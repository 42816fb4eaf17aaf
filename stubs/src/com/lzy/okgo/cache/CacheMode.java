// Stand-in for OkGo 3 (com.lzy.okgo.cache.CacheMode): how a request uses the stored answers.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Answer first from the last stored body of the same request (if not older than cacheTime), then from the network. */
    FIRST_CACHE_THEN_REQUEST
}
