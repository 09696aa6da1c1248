/*
 * Holds typed references to the child views of several item layouts behind one shared set of
 * generic fields, and records in layoutVariant which layout an instance came from. bind() looks up
 * six children of an existing FrameLayout-rooted view and builds variant 6. inflate() inflates the
 * add-or-replace item under a RecyclerView and builds variant 5 with a CoordinatorLayout root.
 * Each lookup throws NullPointerException naming the missing resource ID. getRoot() and
 * asConstraintLayout() switch on layoutVariant to cast rootView back to its root class, so the
 * stored variant must match the real class of rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.proyecto.zapopanalcubo.R;
import androidx.viewbinding.ViewBindings;

public final class ExerciseElementBinding implements ViewBinding {

    /**
     * Fixed by the constructor and read by getRoot(): 0, 1, 3 and 4 mean ConstraintLayout, 2
     * LinearLayout, 5 CoordinatorLayout, and 6 or any other value FrameLayout.
     */
    public final int layoutVariant;

    public final ViewGroup rootView;

    /**
     * What these hold depends on the variant. In variant 6 they are the delete-series button and
     * icon, the contents layout and the separator. In variant 5 they are the card, frame,
     * guideline and icon. In variant 4 they are two TextViews and two LinearLayouts.
     */
    public final View btnDelSerie, ivDelSerie, lyContents, separator;

    /**
     * In variant 5, tvName holds the SwitchCompat, which is a TextView subclass, and tvDelseries
     * holds the label.
     */
    public final TextView tvDelseries, tvName;

    /**
     * rootView must be a FrameLayout, or the cast on return throws ClassCastException. Each found
     * child is also cast to its expected class, and lookups run in order, so the first one that is
     * missing throws.
     */
    public static ExerciseElementBinding bind(@NonNull View rootView) {

        int id;

        // id is reused for every lookup so the exception message names the ID that failed.
        id = R.id.btn_delete_serie;
        LinearLayout btnDelSerie = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (btnDelSerie == null) {
            // getResourceName turns the int ID into its full resource name for the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_delete_series;
        ImageView ivDelSerie = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivDelSerie == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ly_contents;
        LinearLayout lyContents = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (lyContents == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.separator;
        LinearLayout separator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (separator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_delete_series;
        TextView tvDelseries = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDelseries == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_series_name;
        TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Passes 6 so getRoot() takes the FrameLayout branch.
        return new ExerciseElementBinding((FrameLayout) rootView, btnDelSerie,ivDelSerie, lyContents, separator, tvDelseries, tvName, 6);
    }

    /**
     * Passing false to inflate leaves attaching to the caller; the RecyclerView parent only
     * supplies layout params.
     */
    @NonNull
    public static ExerciseElementBinding inflate(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {

        View v = inflater.inflate(R.layout.item_add_or_replace_element, parent, false);
        int id;

        id = R.id.cardview_add_or_replace_exercise;
        MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(v, id);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
        }

        id = R.id.frame_replace_unit_element;
        // Kept as a plain View with no cast, so any view class with this ID is accepted.
        View frame = ViewBindings.findChildViewById(v, id);
        if (frame == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
        }

        id = R.id.guideline;
        Guideline guido = (Guideline) ViewBindings.findChildViewById(v, id);
        if (guido == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
        }

        id = R.id.iv_add_or_replace_element;
        ImageView ivIcono = (ImageView) ViewBindings.findChildViewById(v, id);
        if (ivIcono == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
        }

        id = R.id.switch_add_or_replace_element;
        SwitchCompat switchReplace = (SwitchCompat) ViewBindings.findChildViewById(v, id);
        if (switchReplace == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
        }

        id = R.id.tv_add_or_replace_element;
        TextView tvName = (TextView) ViewBindings.findChildViewById(v, id);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
        }

        // The seven-argument CoordinatorLayout constructor sets variant 5 itself.
        return new ExerciseElementBinding((CoordinatorLayout) v, cardView, frame, guido, ivIcono, switchReplace, tvName);
    }

    /**
     * Every branch makes the same cast, so it only succeeds for roots built as variants 0, 1, 3 or
     * 4; a FrameLayout or CoordinatorLayout root throws ClassCastException.
     */
    public final ConstraintLayout asConstraintLayout() {
        switch (layoutVariant) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (ConstraintLayout) this.rootView;
            case 3:
                return (ConstraintLayout) this.rootView;
            case 4:
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Example: an instance from inflate() has variant 5, so this returns its
        // CoordinatorLayout; one from bind() has variant 6 and returns the FrameLayout.
        switch (layoutVariant) {
            case 0:
                return this.asConstraintLayout();
            case 1:
                return this.asConstraintLayout();
            case 2:
                return ((LinearLayout) this.rootView);
            case 3:
                return this.asConstraintLayout();
            case 4:
                return this.asConstraintLayout();
            case 5:
                return ((CoordinatorLayout) this.rootView);
            case 6:
            default:
                return (FrameLayout) (this.rootView);
        }
    }

    /**
     * The caller picks the variant, and it must agree with rootView's class or getRoot() fails its
     * cast.
     */
    public ExerciseElementBinding(@NonNull ViewGroup rootView, View btnDelSerie, View ivDelSerie, View lyContents, View separator, TextView tvDelSeries, TextView tvName, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootView = rootView;
        this.btnDelSerie = btnDelSerie;
        this.ivDelSerie = ivDelSerie;
        this.lyContents = lyContents;
        this.separator = separator;
        this.tvDelseries = tvDelSeries;
        this.tvName = tvName;
    }

    /**
     * The fields do not follow their names here: card goes to btnDelSerie, frame to ivDelSerie,
     * guideline to lyContents, icon to separator, the switch to tvName and the label to
     * tvDelseries.
     */
    public ExerciseElementBinding(@NonNull CoordinatorLayout rootView, MaterialCardView cardView, View frame, Guideline guideline, ImageView icon, SwitchCompat switchReplace, TextView name) {
        this.layoutVariant = 5;
        this.rootView = rootView;
        this.btnDelSerie = cardView;
        this.ivDelSerie = frame;
        this.lyContents = guideline;
        this.separator = icon;
        this.tvName = switchReplace;
        this.tvDelseries = name;
    }

    /**
     * Variant 4 with a ConstraintLayout root: push and pull go to tvDelseries and tvName, core to
     * btnDelSerie, the two LinearLayouts to ivDelSerie and lyContents, and the last TextView to
     * separator.
     */
    public ExerciseElementBinding(@NonNull ConstraintLayout rootView, TextView push, TextView pull, TextView core, LinearLayout shoulders, LinearLayout legs, TextView losechend) {
        this.layoutVariant = 4;
        this.rootView = rootView;
        this.tvDelseries = push;
        this.tvName = pull;
        this.btnDelSerie = core;
        this.ivDelSerie = shoulders;
        this.lyContents = legs;
        this.separator = losechend;
    }

}
