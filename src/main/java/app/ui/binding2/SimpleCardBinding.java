/*
 * Inflates the simple diary card layout, optionally attaches it to a parent, and requires a
 * CardView and an ImageView inside it. getRoot returns the inflated LinearLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.proyecto.zapopanalcubo.R;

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

    public static SimpleCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and then added manually, so root is the inflated view, not the
        // parent. attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.diary_simple_card, parent, false);
        if (attachToParent) parent.addView(root);
        CardView card = root.findViewById(R.id.card_simple_card);
        ImageView image = root.findViewById(R.id.iv_simple_card);
        if (card == null || image == null) {
            // Both lookups run before the check, and the card is tested first, so when both views
            // are missing the card's id is reported.
            int missing = card == null ? R.id.card_simple_card : R.id.iv_simple_card;
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missing));
        }
        // The layout root must be a LinearLayout, or this cast throws.
        return new SimpleCardBinding((LinearLayout) root, card, image);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
