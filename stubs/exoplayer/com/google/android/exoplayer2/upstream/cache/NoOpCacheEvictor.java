// Stand-in for ExoPlayer's NoOpCacheEvictor: never evicts.
package com.google.android.exoplayer2.upstream.cache;

public final class NoOpCacheEvictor implements CacheEvictor {
}
