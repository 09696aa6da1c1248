package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a layout whose root is a LinearLayout containing a card and an image.
 */
public final class SimpleCardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CardView cardView;
    public final ImageView imageView;

    public SimpleCardBinding(
            LinearLayout rootView,
            CardView cardView,
            ImageView imageView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        // The LinearLayout is the root, not the card inside it.
        return this.rootView;
    }
}
