// Stand-in for ExoPlayer's PlayerControlView: the playback controls, with the listener told when they show or hide.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {
    public PlayerControlView(Context context) {
        super(context);
    }

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
