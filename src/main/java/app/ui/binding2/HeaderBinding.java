package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zalnerix.commonfunctions.ui.HeaderAssistant;

/**
 * Wraps a FrameLayout root holding a single HeaderAssistant view.
 */
public final class HeaderBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final HeaderAssistant main;

    public HeaderBinding(
            FrameLayout rootView,
            HeaderAssistant main) {
        // Root and content are separate views; getRoot gives the FrameLayout.
        this.rootView = rootView;
        this.main = main;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
