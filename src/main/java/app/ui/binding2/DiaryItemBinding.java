/*
 * Wraps the views of one of two layouts through shared fields. bind adopts an existing diary item
 * card, giving kind 0; inflate creates an exercise list header, giving kind 1. Each factory looks
 * up four required children in order and throws on the first one that is missing. getRoot then
 * uses kind to cast content back to the right root type. Because the fields are shared, the same
 * field can hold a different widget type depending on kind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.ui.ToolbarComponent;
import androidx.viewbinding.ViewBindings;

public final class DiaryItemBinding implements ViewBinding {
    // 0: diary item card, 1: exercise list header
    public final int kind;
    /**
     * Root container: a MaterialCardView for kind 0, a LinearLayout for kind 1.
     */
    public final ViewGroup content;
    /**
     * Typed as View because kind 0 stores a Guideline here and kind 1 a ToolbarComponent.
     */
    public final View guideline2;
    public final AppCompatImageView image;
    public final TextView subtitle;
    public final TextView title;

    public DiaryItemBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, ToolbarComponent component, TextView textView, TextView textView2) {
        this.kind = 1;
        this.content = linearLayout;
        this.image = appCompatImageView;
        this.guideline2 = component;
        this.subtitle = textView;
        this.title = textView2;
    }

    /**
     * Expects view to be the card itself: once all four children are found it is cast to
     * MaterialCardView, so a root of any other type throws ClassCastException.
     */
    public static DiaryItemBinding bind(View view) {
        // id always holds the id being looked up, so the error below names the first missing view.
        int id = R.id.guideline4;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (guideline != null) {
            id = R.id.iv_diary_item_basic_diary_image;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.id.tv_diary_item_basic_diary_subtitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tv_diary_item_basic_diary_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new DiaryItemBinding((MaterialCardView) view, guideline, appCompatImageView, textView, textView2);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with the RecyclerView as parent, for layout parameters, but without attaching, so
     * the adapter can add the row itself.
     */
    public static DiaryItemBinding inflate(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        View inflate = layoutInflater.inflate(R.layout.content_exercise_list_header, recyclerView, false);
        // As in bind, id tracks the view being looked up so the error names the first missing one.
        int id = R.id.image_workout;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
        if (appCompatImageView != null) {
            id = R.id.toolbar_component;
            ToolbarComponent component = (ToolbarComponent) ViewBindings.findChildViewById(inflate, id);
            if (component != null) {
                id = R.id.tv_workout_objective;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
                if (textView != null) {
                    id = R.id.tv_workout_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, id);
                    if (textView2 != null) {
                        // The toolbar component goes into guideline2, the objective text into
                        // subtitle and the workout title into title.
                        return new DiaryItemBinding((LinearLayout) inflate, appCompatImageView, component, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        ViewGroup viewGroup = this.content;
        switch (this.kind) {
            // SCROLL_AXIS_NONE equals 0, so this branch is the kind-0 card layout.
            case RecyclerView.SCROLL_AXIS_NONE:
                return (MaterialCardView) viewGroup;
            default:
                return (LinearLayout) viewGroup;
        }
    }

    /**
     * Card-layout constructor used by bind; it sets kind 0 so getRoot casts content to
     * MaterialCardView.
     */
    public DiaryItemBinding(MaterialCardView materialCardView, Guideline guideline, AppCompatImageView appCompatImageView, TextView textView, TextView textView2) {
        this.kind = 0;
        this.content = materialCardView;
        this.guideline2 = guideline;
        this.image = appCompatImageView;
        this.subtitle = textView;
        this.title = textView2;
    }
}
