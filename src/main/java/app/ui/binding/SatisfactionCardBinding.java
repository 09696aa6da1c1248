/*
 * Binds an already-inflated card view: bind() looks up its text and then its image, and throws a
 * NullPointerException with the resource name of the first one not found. The result is tagged
 * variant 2, which getRoot() returns as a CardView. Variant 1 is cast to LinearLayout and any
 * other value to ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.proyecto.zapopanalcubo.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SatisfactionCardBinding implements ViewBinding {
    // Identifies the layout this binding was created for; getRoot() casts the root accordingly.
    public final int variant;
    public final ViewGroup container;
    public final TextView textView;
    /**
     * Object-typed; bind stores the AppCompatImageView here, so readers cast it back.
     */
    public final Object imageHolder;

    public SatisfactionCardBinding(ViewGroup container, TextView textView, Object imageHolder, int variant) {
        this.variant = variant;
        this.container = container;
        this.textView = textView;
        this.imageHolder = imageHolder;
    }

    /**
     * Both branches cast the container to ConstraintLayout; getRoot does not call this for
     * variants 1 and 2.
     */
    public final ConstraintLayout asConstraintLayout() {
        switch (this.variant) {
            case 0:
        return (ConstraintLayout) this.container;
            default:
        return (ConstraintLayout) this.container;
        }
    }

    /**
     * Takes a root that is already inflated and only resolves its children, so the caller owns
     * inflation and attachment.
     */
    public static SatisfactionCardBinding bind(View rootView) {
        int ID_MISSING = R.id.card_satifaction_text;
        TextView cardSatifactionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.card_satifaction_text);
        if (cardSatifactionText != null) {
            ID_MISSING = R.id.card_satisfaction_image;
            AppCompatImageView cardSatisfactionImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.card_satisfaction_image);
            if (cardSatisfactionImage != null) {
                // The root must be a CardView, or the cast throws ClassCastException.
                return new SatisfactionCardBinding((CardView) rootView, cardSatifactionText, cardSatisfactionImage, 2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ID_MISSING)));
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
        return this.asConstraintLayout();
            case 1:
        return (LinearLayout) this.container;
            case 2:
        return (CardView) this.container;
            default:
        return this.asConstraintLayout();
        }
    }
}
