// Stand-in for ExoPlayer's Cache: a media cache.
package com.google.android.exoplayer2.upstream.cache;

public interface Cache {
}
