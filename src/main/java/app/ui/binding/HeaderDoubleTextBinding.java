/*
 * Binds a header layout made of a title, a subtitle and an image under a ConstraintLayout root.
 * inflate() inflates the header unattached, optionally adds it to parent, then hands it to bind().
 * bind() looks up the three children by ID and throws NullPointerException naming the first one
 * missing. The getters at the end return those same three views under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.proyecto.zapopanalcubo.R;
import androidx.viewbinding.ViewBindings;

public final class HeaderDoubleTextBinding implements ViewBinding {

    /**
     * Always the view passed to bind(), which getRoot() returns unchanged.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView headerSubtitleDoubleText, headerTitleDoubleText;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on null.
     */
    @NonNull
    public static HeaderDoubleTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_header_double_text, parent, false);
        // Adding by hand keeps root as the inflated header, because inflating with attachToRoot
        // true would return the parent instead and bind() would search the wrong view.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout or the cast on return throws ClassCastException; a
     * missing child throws before that.
     */
    @NonNull
    public static HeaderDoubleTextBinding bind(@NonNull View rootView) {

        int id;

        id = R.id.header_subtitle_double_text;
        AppCompatTextView headerSubtitleDoubleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (headerSubtitleDoubleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.header_title_double_text;
        AppCompatTextView headerTitleDoubleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (headerTitleDoubleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imageView;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The checks above are the only ones; the constructor itself validates nothing.
        return new HeaderDoubleTextBinding((ConstraintLayout) rootView, headerSubtitleDoubleText, headerTitleDoubleText, imageView);
    }

        @NonNull
        @Override
        public final View getRoot() {
            return rootView;
        }

        public HeaderDoubleTextBinding(
                @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView headerSubtitleDoubleText, @NonNull AppCompatTextView headerTitleDoubleText, @NonNull AppCompatImageView imageView) {
            this.rootView = rootView;
            this.headerSubtitleDoubleText = headerSubtitleDoubleText;
            this.headerTitleDoubleText = headerTitleDoubleText;
            this.imageView = imageView;
        }

    // The screens read the title, subtitle and icon under these names.
    @NonNull public AppCompatTextView getTitleText() { return headerTitleDoubleText; }
    @NonNull public AppCompatTextView getSubtitleText() { return headerSubtitleDoubleText; }
    /**
     * getTextTitle and getTextSubtitle return the same instances as getTitleText and
     * getSubtitleText.
     */
    @NonNull public AppCompatTextView getTextTitle() { return headerTitleDoubleText; }
    @NonNull public AppCompatTextView getTextSubtitle() { return headerSubtitleDoubleText; }
    /**
     * Returns the view found under R.id.imageView.
     */
    @NonNull public AppCompatImageView getImageIcon() { return imageView; }
}
