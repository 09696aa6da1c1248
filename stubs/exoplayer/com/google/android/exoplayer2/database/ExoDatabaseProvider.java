// Stand-in for ExoPlayer's ExoDatabaseProvider: the cache index database; nothing is stored.
package com.google.android.exoplayer2.database;

import android.content.Context;

public final class ExoDatabaseProvider {
    public ExoDatabaseProvider(Context context) {}
}
