// Stand-in for ExoPlayer's SimpleExoPlayer: keeps its media source and state; no media is decoded and playback ends at once.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.exoplayer2.source.MediaSource;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final List<Player.Listener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long positionMs;

    private SimpleExoPlayer() {}

    public static final class Builder {
        public Builder(Context context) {}

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    /**
     * The position never advances here; it is only what seekTo last set, whereas ExoPlayer's moves
     * on during playback.
     */
    public long getCurrentPosition() {
        return positionMs;
    }

    /**
     * windowIndex is ignored in this stub, unlike ExoPlayer, which seeks within that playlist
     * item.
     */
    public void seekTo(int windowIndex, long positionMs) {
        this.positionMs = positionMs;
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void prepare() {
        if (mediaSource == null) return;
        setState(STATE_READY);
        handler.post(() -> setState(STATE_ENDED));
    }

    public void stop() {
        setState(STATE_IDLE);
    }

    /** Lets go of the media and the listeners; a released player is not used again. */
    public void release() {
        stop();
        mediaSource = null;
        listeners.clear();
    }

    private void setState(int state) {
        if (state == playbackState) return;
        playbackState = state;
        for (Player.Listener listener : new ArrayList<>(listeners)) listener.onPlaybackStateChanged(state);
    }
}
