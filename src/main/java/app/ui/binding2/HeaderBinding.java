/*
 * Inflates the diary header layout, optionally attaches it to a parent, and checks that its
 * HeaderAssistant child exists. getRoot returns the inflated FrameLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

public final class HeaderBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final HeaderAssistant main;

    public HeaderBinding(
            FrameLayout rootView,
            HeaderAssistant main) {
        this.rootView = rootView;
        this.main = main;
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then adding manually keeps the inflated view as root.
        // Attaching inside inflate would return the parent instead.
        View root = inflater.inflate(R.layout.diary_header, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) parent.addView(root);
        HeaderAssistant main = root.findViewById(R.id.header_diary_main);
        if (main == null) {
            // A missing header child aborts binding, and the message carries the resource name.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.header_diary_main));
        }
        // The layout's root must be a FrameLayout, otherwise this cast throws.
        return new HeaderBinding((FrameLayout) root, main);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
