// Stand-in for EasyHttp's CacheMode (com.zhouyou.http, not served by any registry): the caching
// policy of requests. The callers use only NO_CACHE: every request goes to the network.
package com.zhouyou.http.cache.model;

public enum CacheMode {
    NO_CACHE
}
