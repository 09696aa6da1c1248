/*
 * Binds the manual weight entry layout so that its inputs, the imperial height row, the save
 * button and the loading frame are reachable as typed properties. inflate creates the tree from
 * fragment_manual_register_weight with no parent and passes the root to bind. bind fetches
 * twenty-one children through findRequiredViewById and passes them positionally to the
 * constructor. Each text input appears as a pair, a TextInputLayout and its TextInputEditText,
 * fetched by separate ids.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.healthtest.adapters.findRequiredViewById
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent

/** Manual weighing form: date, weight, height (metric, or feet and inches), BMI, fat and muscle, the save button and the loading cover. */
class FragmentManualRegisterWeightBinding(
    private val rootView: FrameLayout,
    val toolbarComponent: ToolbarComponent,
    val etHealthDateLayout: TextInputLayout,
    val etHealthDateInformation: TextInputEditText,
    val etHealthWeightLayout: TextInputLayout,
    val etHealthWeightInformation: TextInputEditText,
    val etHealthHeightLayoutInternacional: TextInputLayout,
    val etHeightInternacionalInformation: TextInputEditText,
    val lyImperialHeight: LinearLayout,
    val etHealthHeightLayoutFeet: TextInputLayout,
    val etHealthHeightFeetInformation: TextInputEditText,
    val etHealthHeightLayoutInches: TextInputLayout,
    val etHealthHeightInchesInformation: TextInputEditText,
    val etHealthImcLayout: TextInputLayout,
    val etHealthImcInformation: TextInputEditText,
    val etHealthPercentegaGreaseLayout: TextInputLayout,
    val etHealthPercentageGreaseInformation: TextInputEditText,
    val etHealthMuscleMassLayout: TextInputLayout,
    val etHealthMuscleMassInformation: TextInputEditText,
    val tvHealthRequiredFields: TextView,
    val btnHealthSaveWeighing: Button,
    val frameLoading: FrameLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    /**
     * bind is public on its own, so it also serves a tree inflated elsewhere, as long as that
     * tree's root is a FrameLayout.
     */
    companion object {
        /**
         * Takes no parent, so the tree is always detached and the root has no LayoutParams until
         * it is added to a container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentManualRegisterWeightBinding =
            bind(inflater.inflate(R.layout.fragment_manual_register_weight, null, false))

        /**
         * Order matters here. The constructor has twenty-two parameters, many of the same type, so
         * swapping two TextInputLayout lines would still compile yet put, for example, the weight
         * layout into etHealthDateLayout.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentManualRegisterWeightBinding = FragmentManualRegisterWeightBinding(
            rootView as FrameLayout,
            rootView.findRequiredViewById(R.id.toolbar_component),
            rootView.findRequiredViewById(R.id.et_health_date_layout),
            rootView.findRequiredViewById(R.id.et_health_date_information),
            rootView.findRequiredViewById(R.id.et_health_weight_layout),
            rootView.findRequiredViewById(R.id.et_health_weight_information),
            rootView.findRequiredViewById(R.id.et_health_height_layout_internacional),
            rootView.findRequiredViewById(R.id.et_height_internacional_information),
            rootView.findRequiredViewById(R.id.ly_imperial_height),
            rootView.findRequiredViewById(R.id.et_health_height_layout_feet),
            rootView.findRequiredViewById(R.id.et_health_height_feet_information),
            rootView.findRequiredViewById(R.id.et_health_height_layout_inches),
            rootView.findRequiredViewById(R.id.et_health_height_inches_information),
            rootView.findRequiredViewById(R.id.et_health_imc_layout),
            rootView.findRequiredViewById(R.id.et_health_imc_information),
            rootView.findRequiredViewById(R.id.et_health_percentega_grease_layout),
            rootView.findRequiredViewById(R.id.et_health_percentage_grease_information),
            rootView.findRequiredViewById(R.id.et_health_muscle_mass_layout),
            rootView.findRequiredViewById(R.id.et_health_muscle_mass_information),
            rootView.findRequiredViewById(R.id.tv_health_required_fields),
            rootView.findRequiredViewById(R.id.btn_health_save_weighing),
            rootView.findRequiredViewById(R.id.frame_loading),
        )
    }
}
