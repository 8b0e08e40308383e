// Stand-in for OkGo 3.x (com.lzy.okgo), not served by this registry: the cache mode the app
// sets globally. The app only turns caching off, so that is the only mode.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
