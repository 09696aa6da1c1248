/*
 * Binds two layouts, a circuit exercise row and a health test section, into one class with an
 * extra slot and three View slots. Each factory inflates with attachToRoot false, checks its
 * children in a fixed order, and throws a NullPointerException naming the first one not found.
 * inflateCircuitExercise also binds the nested exercise item through ExerciseItemBinding.bind and
 * keeps that binding in extra. The stored variant selects getRoot()'s cast: 2 CoordinatorLayout, 3
 * and 4 LinearLayout, every other value ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding3.ExerciseItemBinding;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutVariantBinding implements ViewBinding {
    // Identifies the layout this binding was created for; getRoot() casts the root accordingly.
    public final int variant;
    public final ViewGroup container;
    /**
     * Object-typed because it holds either a nested ExerciseItemBinding or, for the health test,
     * the root LinearLayout again.
     */
    public final Object extra;
    public final View first;
    public final View second;
    public final View third;

    public LayoutVariantBinding(ViewGroup container, Object extra, View first, View second, View third, int variant) {
        this.variant = variant;
        this.container = container;
        this.extra = extra;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Every branch casts the same container to ConstraintLayout.
     */
    public final ConstraintLayout asConstraintLayout() {
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.container;
            case 1:
                return (ConstraintLayout) this.container;
            default:
                return (ConstraintLayout) this.container;
        }
    }

    /**
     * Reached from getRoot for variants 3 and 4; casts the container to LinearLayout in every
     * branch.
     */
    public final LinearLayout asLinearLayout() {
        switch (this.variant) {
            case 3:
                return (LinearLayout) this.container;
            default:
                return (LinearLayout) this.container;
        }
    }

    public static LayoutVariantBinding inflateCircuitExercise(LayoutInflater inflater, RecyclerView toInflate) {
        View inflated = inflater.inflate(R.layout.item_unit_circuit_training_exercise, toInflate, false);
        int ID_MISSING = R.id.item_training_exercise;
        // Kept as a plain View because it is the root of a nested layout that is bound separately
        // on the next step.
        View itemTrainingExercise = ViewBindings.findChildViewById(inflated, R.id.item_training_exercise);
        if (itemTrainingExercise != null) {
            // The nested item is bound before the remaining lookups, so if
            // ExerciseItemBinding.bind throws, its exception surfaces before any check below.
            ExerciseItemBinding b_itemTrainingExercise = ExerciseItemBinding.bind(itemTrainingExercise);
            ID_MISSING = R.id.iv_link_circuit;
            AppCompatImageView ivLinkCircuit = (AppCompatImageView) ViewBindings.findChildViewById(inflated, R.id.iv_link_circuit);
            if (ivLinkCircuit != null) {
                ID_MISSING = R.id.tv_name_circuit;
                TextView nameCircuitTextView = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_name_circuit);
                if (nameCircuitTextView != null) {
                    ID_MISSING = R.id.view_line;
                    View viewLine = ViewBindings.findChildViewById(inflated, R.id.view_line);
                    if (viewLine != null) {
                        // Variant 5 has no case of its own in getRoot, so it takes the default
                        // branch and the root is cast to ConstraintLayout. first holds the link
                        // icon, second the circuit name and third the line view.
                        return new LayoutVariantBinding((ConstraintLayout) inflated, b_itemTrainingExercise, ivLinkCircuit, nameCircuitTextView, viewLine, 5);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(ID_MISSING)));
    }

    public static LayoutVariantBinding inflateHealthTest(LayoutInflater inflater, RecyclerView toInflate) {
        View inflated = inflater.inflate(R.layout.content_basic_health_test, toInflate, false);
        // The cast runs before any child lookup: a root that is not a LinearLayout throws
        // ClassCastException here.
        LinearLayout inflatedLinear = ((LinearLayout) inflated);
        int ID_MISSING = R.id.header_assistant;
        HeaderAssistant headerAssistant = (HeaderAssistant) ViewBindings.findChildViewById(inflated, R.id.header_assistant);
        if (headerAssistant != null) {
            ID_MISSING = R.id.tv_health_test_not_data;
            TextView tvHealthTestNotData = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_health_test_not_data);
            if (tvHealthTestNotData != null) {
                ID_MISSING = R.id.tv_health_test_title;
                TextView tvHealthTestTitle = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_health_test_title);
                if (tvHealthTestTitle != null) {
                    // The root is passed as both container and extra, and variant 3 sends
                    // getRoot() through asLinearLayout. first is the header, second the no-data
                    // text and third the title.
                    return new LayoutVariantBinding(inflatedLinear, inflatedLinear, headerAssistant, tvHealthTestNotData, tvHealthTestTitle, 3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(ID_MISSING)));
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
        return this.asConstraintLayout();
            case 1:
        return this.asConstraintLayout();
            case 2:
        return (CoordinatorLayout) this.container;
            case 3:
        return this.asLinearLayout();
            case 4:
        return this.asLinearLayout();
            default:
        return this.asConstraintLayout();
        }
    }
}
