/*
 * Holds direct references to a progress item's views: a constraint-layout root, three image views,
 * a progress bar and a label. getRoot returns the root as the item's single view for its owner to
 * attach.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ProgressItemBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final ImageView tertiaryIcon;
    public final ProgressBar progressBar;
    public final TextView label;

    /**
     * The three image views are stored in argument order as primary, secondary and tertiary, so
     * callers must pass them in that order.
     */
    public ProgressItemBinding(ConstraintLayout constraintLayout, ImageView imageView,
                                ImageView imageView1, ImageView imageView2, ProgressBar progressBar, TextView textView) {
        this.root = constraintLayout;
        this.primaryIcon = imageView;
        this.secondaryIcon = imageView1;
        this.tertiaryIcon = imageView2;
        this.progressBar = progressBar;
        this.label = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
