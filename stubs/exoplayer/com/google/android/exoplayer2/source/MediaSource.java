// Stand-in for ExoPlayer's MediaSource: a media item ready to be played.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSource {
    MediaItem getMediaItem();
}
