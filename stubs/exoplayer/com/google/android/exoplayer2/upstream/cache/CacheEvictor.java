// Stand-in for ExoPlayer's CacheEvictor: decides what leaves the cache.
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {
}
