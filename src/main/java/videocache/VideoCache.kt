package videocache

import com.google.android.exoplayer2.upstream.cache.SimpleCache

/** The one video cache of the app; a SimpleCache may own its folder only once per process, so the players share it. */
object VideoCache {
    var simpleCache: SimpleCache? = null
}
