/*
 * Binding for session card layouts whose root type depends on kind: 0 is ConstraintLayout, 1 is
 * NestedScrollView, anything else is CardView. inflate builds the training session card as kind 2,
 * looking up four required children in order and throwing on the first missing one. The remaining
 * fields hold the child views in a fixed order.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.proyecto.zapopanalcubo.R;
import androidx.viewbinding.ViewBindings;

public final class SessionCardBinding implements ViewBinding {
    // Selects which layout this binding wraps and so the type of its root
    public final int kind;
    public final ViewGroup content;
    public final View statusIcon;
    public final View duration;
    public final View label;
    public final View header;

    /**
     * General constructor; kind must match the actual type of viewGroup, or getRoot throws
     * ClassCastException.
     */
    public SessionCardBinding(ViewGroup viewGroup, View view, View view2, View view3, View view4, int kind) {
        this.kind = kind;
        this.content = viewGroup;
        this.statusIcon = view;
        this.duration = view2;
        this.label = view3;
        this.header = view4;
    }

    public static SessionCardBinding inflate(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        // The parent supplies layout parameters, but the view is not attached, so the RecyclerView
        // adapter can add it.
        View inflate = layoutInflater.inflate(R.layout.content_card_session_training, recyclerView, false);
        // id tracks the id being checked so the error names the first missing view.
        int id = R.id.iv_status_session;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, id);
        if (imageView != null) {
            id = R.id.tv_durantion_session;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
            if (textView != null) {
                id = R.id.tv_name_session;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, id);
                if (textView2 != null) {
                    id = R.id.tv_validated_session;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, id);
                    if (textView3 != null) {
                        // Kind 2 sends getRoot to its default CardView branch, which matches this
                        // cast. The children fill statusIcon, duration, label and header in that
                        // order.
                        return new SessionCardBinding((CardView) inflate, imageView, textView, textView2, textView3, 2);
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the id into its full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        ViewGroup viewGroup = this.content;
        switch (this.kind) {
            // SCROLL_AXIS_NONE equals 0, so this branch handles kind 0.
            case RecyclerView.SCROLL_AXIS_NONE:
                return (ConstraintLayout) viewGroup;
            case 1:
                return (NestedScrollView) viewGroup;
            default:
                return (CardView) viewGroup;
        }
    }
}
