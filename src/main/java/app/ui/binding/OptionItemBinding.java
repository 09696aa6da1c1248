/*
 * Wraps three layouts behind a root, a card or button view, a name view and an Object-typed icon
 * slot. bind() looks up the card, icon and name in an option item with a FrameLayout root and
 * builds variant 0. inflateSessionHistoryMonth() builds variant 4 with a LinearLayout root.
 * inflate() builds the notification show-more row as variant 0 with a null iconView. getRoot()
 * casts the root by variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.proyecto.zapopanalcubo.R;
import androidx.viewbinding.ViewBindings;

public final class OptionItemBinding implements ViewBinding {

    public final int layoutVariant;

    public final ViewGroup rootView;

    /**
     * Typed as Object because it holds an AppCompatImageView from bind(), a LinearLayout in
     * variant 4 and null from inflate(), so callers must cast it.
     */
    public final Object iconView;
    public final View cardView, nameText;

    @NonNull
    @Override
    public final View getRoot() {
        // Variants 0, 1 and any unlisted value go through asFrameLayout(); 2, 3 and 4 cast to
        // their own root class.
        switch (layoutVariant) {
            case 0:
                return asFrameLayout();
            case 1:
                return asFrameLayout();
            case 2:
                return (CoordinatorLayout) this.rootView;
            case 3:
                return (ConstraintLayout) this.rootView;
            case 4:
                return (LinearLayout) this.rootView;
            default:
                return asFrameLayout();
        }
    }

    /**
     * Variant 1: backgroundView is stored as cardView and the ShapeableImageView as nameText.
     */
    public OptionItemBinding(@NonNull FrameLayout rootView, AppCompatImageView iconView, AppCompatImageView backgroundView, ShapeableImageView nameText) {
        this.layoutVariant = 1;
        this.rootView = rootView;
        this.iconView = iconView;
        this.cardView = backgroundView;
        this.nameText = nameText;
    }

    /**
     * view must be a FrameLayout, or the cast on return throws ClassCastException.
     */
    public static OptionItemBinding bind(@NonNull View view) {

        int id;

        id = R.id.cardview_item_option;
        MaterialCardView cardViewItemOption = (MaterialCardView) ViewBindings.findChildViewById(view, id);
        if (cardViewItemOption == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.iv_icon_option;
        AppCompatImageView ivIconOption = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (ivIconOption == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_name_option;
        TextView tvNameOption = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvNameOption == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new OptionItemBinding((FrameLayout) view, cardViewItemOption, ivIconOption, tvNameOption, 0);
    }

    /**
     * Every branch makes the same cast, so a LinearLayout, CoordinatorLayout or ConstraintLayout
     * root throws ClassCastException here.
     */
    public final FrameLayout asFrameLayout() {
        switch (layoutVariant) {
            case 0:
                return (FrameLayout) this.rootView;
            case 1:
                return (FrameLayout) this.rootView;
            case 2:
            default:
                return (FrameLayout) this.rootView;
        }
    }

    /**
     * The variant is chosen by the caller and must fit rootView's class.
     */
    public OptionItemBinding(@NonNull ViewGroup rootView, View cardViewItemOption, Object ivIconOption, View tvNameOption, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootView = rootView;
        this.cardView = cardViewItemOption;
        this.iconView = ivIconOption;
        this.nameText = tvNameOption;
    }

    // The notification history's show-more row: the button in cardView, its caption in nameText.
    /**
     * A month of the session history (variant 4, LinearLayout root): the month's name in nameText
     * and, in iconView, the LinearLayout its session rows are added to.
     */
    public static OptionItemBinding inflateSessionHistoryMonth(LayoutInflater inflater, ViewGroup parent) {
        // Inflates unattached, with no option to attach.
        View view = inflater.inflate(R.layout.item_session_history_month, parent, false);
        int id = R.id.tv_session_history_month;
        // The name is looked up first; the sessions container is searched only if the name exists.
        View name = ViewBindings.findChildViewById(view, id);
        if (name != null) {
            id = R.id.ly_session_history_month;
            LinearLayout sessions = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (sessions != null) {
                // view is passed as both root and cardView, so cardView and getRoot() are the same
                // LinearLayout.
                return new OptionItemBinding((LinearLayout) view, view, sessions, name, 4);
            }
        }
        // Reached when either lookup fails. id still names tv_session_history_month if the name is
        // missing, and was reassigned to ly_session_history_month if only the container is
        // missing.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * A true attachToParent needs a non-null parent.
     */
    public static OptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_notification_history_show_more, parent, false);
        if (attachToParent) parent.addView(view);
        // Uses findViewById with no null check, so a missing view is stored as a null field
        // instead of throwing; iconView is always null here.
        return new OptionItemBinding((FrameLayout) view, view.findViewById(R.id.fab_notification_history_show_more), null,
                view.findViewById(R.id.tv_notification_history_show_more), 0);
    }
}
