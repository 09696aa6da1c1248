/*
 * Binds the diet generation form: inflate builds the tree from fragment_generate_diet without a
 * parent, resolves nineteen children from an id table and hands them to the private constructor as
 * one array. The constructor casts each array slot to its field's type, so the id table in inflate
 * and the index order in the constructor form a single contract. Any absent id stops inflate with
 * a NullPointerException before construction, so a returned binding has every field set.
 */
package databinding;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proyecto.zapopanalcubo.R;

/** The diet form (fragment_generate_diet). */
public final class GenerateDietBinding implements ViewBinding {
    public final FrameLayout root;
    public final HeaderDoubleText headerComponent;
    public final ToolbarComponent toolbarComponent;
    public final AutoCompleteTextView tvDietGenerateSpinnerGender;
    public final TextInputLayout etDietGenerateDateLayout;
    public final EditText etDietGenerateDateInformation;
    public final LinearLayout lyDietGenerateImperialHeight;
    public final TextInputLayout etDietGenerateHeightLayoutFeet;
    public final EditText etDietGenerateHeightFeetInformation;
    public final EditText etDietGenerateHeightInchesInformation;
    public final TextInputLayout etDietGenerateHeightLayoutInternacional;
    public final EditText etDietGenerateHeightInternacionalInformation;
    public final TextInputLayout etDietGenerateWeightLayout;
    public final EditText etDietGenerateWeight;
    public final AutoCompleteTextView spinnerActivityLevel;
    public final AutoCompleteTextView spinnerObjective;
    public final AutoCompleteTextView spinnerWhenTraining;
    public final Button btnDietGenerateDiet;
    public final Button btnDietGenerateCancel;
    public final FrameLayout frameLoading;

    /**
     * Indexes 0 to 18 follow the ids array; for example, v[12] holds the view for
     * et_diet_generate_weight and becomes etDietGenerateWeight. A new view must be appended to
     * both lists at the same position. Otherwise a cast fails with ClassCastException or, when the
     * types happen to agree, a field holds the wrong view.
     */
    private GenerateDietBinding(FrameLayout root, View[] v) {
        this.root = root;
        this.headerComponent = (HeaderDoubleText) v[0];
        this.toolbarComponent = (ToolbarComponent) v[1];
        this.tvDietGenerateSpinnerGender = (AutoCompleteTextView) v[2];
        this.etDietGenerateDateLayout = (TextInputLayout) v[3];
        this.etDietGenerateDateInformation = (EditText) v[4];
        this.lyDietGenerateImperialHeight = (LinearLayout) v[5];
        this.etDietGenerateHeightLayoutFeet = (TextInputLayout) v[6];
        this.etDietGenerateHeightFeetInformation = (EditText) v[7];
        // Only the inches edit field is bound; the table lists no id for a layout wrapping it.
        this.etDietGenerateHeightInchesInformation = (EditText) v[8];
        this.etDietGenerateHeightLayoutInternacional = (TextInputLayout) v[9];
        this.etDietGenerateHeightInternacionalInformation = (EditText) v[10];
        this.etDietGenerateWeightLayout = (TextInputLayout) v[11];
        this.etDietGenerateWeight = (EditText) v[12];
        this.spinnerActivityLevel = (AutoCompleteTextView) v[13];
        this.spinnerObjective = (AutoCompleteTextView) v[14];
        this.spinnerWhenTraining = (AutoCompleteTextView) v[15];
        this.btnDietGenerateDiet = (Button) v[16];
        this.btnDietGenerateCancel = (Button) v[17];
        this.frameLoading = (FrameLayout) v[18];
    }

    /**
     * Returns the root typed as View, the type ViewBinding declares, rather than FrameLayout.
     */
    @Override
    public View getRoot() {
        return root;
    }

    public static GenerateDietBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_generate_diet, null, false);
        // The position in this array fixes the index used in the constructor: header_generate_diet
        // becomes v[0] and frame_loading becomes v[18].
        int[] ids = {R.id.header_generate_diet, R.id.toolbar_generate_diet, R.id.tv_diet_generate_spinner_gender, R.id.et_diet_generate_date_layout, R.id.et_diet_generate_date_information, R.id.ly_diet_generate_imperial_height, R.id.et_diet_generate_height_layout_feet, R.id.et_diet_generate_height_feet_information, R.id.et_diet_generate_height_inches_information, R.id.et_diet_generate_height_layout_internacional, R.id.et_diet_generate_height_internacional_information, R.id.et_diet_generate_weight_layout, R.id.et_diet_generate_weight, R.id.spinner_activity_level, R.id.spinner_objective, R.id.spinner_when_training, R.id.btn_diet_generate_diet, R.id.btn_diet_generate_cancel, R.id.frame_loading};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the inflated root's children, so an id placed on the root
            // itself would not be found here.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Thrown at the first absent id, whose resource name appears in the message.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The cast runs after all lookups, so a root that is not a FrameLayout fails only once
        // every child has been found.
        return new GenerateDietBinding((FrameLayout) view, views);
    }
}
