/*
 * Edits the scale profile on one screen: birthdate, gender, activity level and height.
 * onCreateView looks up every required view and wraps them in a BasculeConfigBinding.
 * onViewCreated observes two view-model LiveData, picks metric or imperial height inputs, wires
 * the save and back buttons, and last pushes the repository-built BasculeConfig into
 * basculeConfigResult. configObserver copies that config into the form and into genderIndex and
 * activityLevelIndex, the shared state that updateConfirmButtonState checks to enable saving. A
 * saveResult hides the loading frame and shows an error on failure, and showHeightDialog explains
 * the allowed height range in the active unit.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import binding.BasculeConfigBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import com.zalnerix.common.ui.ToolbarComponent
import app.clicklisteners.DialogObligationData
import app.clicklisteners.ObligationDialogFragment
import app.callbacks3.BasculeDateSetListener
import app.callbacks.SwitchingCallback
import app.callbacks.ViewClickHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.NumberFormatter
import app.support.ShapeConstants
import utils.centimetersToFeet
import settings.viewmodel.BasculeConfigViewModel

class BasculeConfigFragment : Fragment() {

    /**
     * Set in onCreateView; onViewCreated and both observers read it, so none of them may run
     * before it is set.
     */
    lateinit var binding: BasculeConfigBinding

    /**
     * Resolved lazily through Koin on first access; the observers, the unit check and the height
     * dialog all read it.
     */
    val viewModel: BasculeConfigViewModel by viewModel()

    /**
     * -1 means no gender is chosen; any value outside 0..1 keeps the save button disabled.
     */
    var genderIndex = -1
    /**
     * -1 means no activity level is chosen; only 0..3 counts as valid for enabling save.
     */
    var activityLevelIndex = -1

    /**
     * Observers are registered with viewLifecycleOwner, so they receive values only while the view
     * is at least STARTED and stop when it is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.basculeConfigResult.observe(viewLifecycleOwner, configObserver)
        viewModel.saveResult.observe(viewLifecycleOwner, errorObserver)

        // Exactly one height input group is shown: the feet and inches row when the unit is not
        // centimetres, otherwise the single metric field.
        if (viewModel.isNotCentimeterUnit()) {
            binding.lyImperialHeight.visibility = View.VISIBLE
            binding.etSettingsBasculeHeightLayoutInternacional.visibility = View.GONE
        } else {
            binding.etSettingsBasculeHeightLayoutInternacional.visibility = View.VISIBLE
            binding.lyImperialHeight.visibility = View.GONE
        }

        // Save clicks are routed to ViewClickHandler with this fragment and selector 3.
        binding.btnSettingsBasculeSaveDataAccess.setOnClickListener(ViewClickHandler(3, this))

        // The toolbar's navigation button navigates up through the navigation controller.
        binding.toolbarComponent.getToolbarBinding().navigationButton.setOnClickListener {
            findNavController().navigateUp()
        }

        // basculeConfigRepository.build() supplies the starting values. setValue delivers at once
        // only to active observers; the view lifecycle is not yet STARTED here, so configObserver
        // fills the form once it is.
        val basculeSettingsEntity = viewModel.basculeConfigRepository.build()
        viewModel.basculeConfigResult.value = basculeSettingsEntity
    }

    val heightObserver = BasculeDateSetListener(this)

    /**
     * A null gender or activity level is stored as -1. Example: gender 1 with activityLevel null
     * gives indexes 1 and -1, so save ends up disabled; gender 1 with activityLevel 2 enables it.
     */
    private val configObserver = Observer<BasculeConfig> { config ->
        binding.etSettingsBasculeDateInformation.setText(config.birthdate)

        // The index is kept in a field first so that updateConfirmButtonState reads the same value
        // that was applied to the dropdown.
        activityLevelIndex = config.activityLevel ?: -1
        // listSelection sets the position selected in the dropdown popup; this line does not
        // change the field's text.
        binding.spinnerActivityLevel.listSelection = activityLevelIndex

        genderIndex = config.gender ?: -1
        binding.spinnerGender.listSelection = genderIndex
        // The lists, their labels, the date in the centre's format and the height (SwitchingCallback case 1).
        SwitchingCallback(1, this).onChanged(config)

        // Called after both indexes are updated, so the button reflects this config and not the
        // previous one.
        updateConfirmButtonState()
    }

    /**
     * The loading frame is hidden for either outcome. Only false shows the generic error toast, so
     * a successful save shows no message from here.
     */
    private val errorObserver = Observer<Boolean> { saved ->
        binding.frameLoading.visibility = View.GONE
        if (!saved) Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Enables saving only when gender is 0 or 1 and activity level is 0 through 3. Example: gender
     * 0 with level 3 enables it; gender 2, level 4, or either at -1 disables it. Code that changes
     * either index must call this again.
     */
    fun updateConfirmButtonState() {
        binding.btnSettingsBasculeSaveDataAccess.isEnabled = genderIndex in 0..1 && activityLevelIndex in 0..3
    }

    /**
     * Builds the height-range message from ShapeConstants.IntBounds, formatted for the active
     * unit system.
     */
    fun showHeightDialog() {
        val title = getString(R.string.txt_bascule_height_title)
        // For imperial units each bound is converted from centimetres to feet, rounded to two
        // places, any comma separator replaced by a dot, and split at the dot into two integers
        // for the message. For example, a rounded "5,41" becomes "5.41" and yields 5 and 41.
        val message: String = if (viewModel.isNotCentimeterUnit()) {
            val lowHeight = ShapeConstants.IntBounds.first
            val highHeight = ShapeConstants.IntBounds.last
            // The high bound goes through the same normalisation, so both ends are split the same
            // way.
            val strLow = NumberFormatter.round(lowHeight.toDouble().centimetersToFeet(), 2).replace(",", ".")
            val strHigh = NumberFormatter.round(highHeight.toDouble().centimetersToFeet(), 2).replace(",", ".")
            getString(
                R.string.txt_bascule_height_message_imperial,
                strLow.split(".")[0].toInt(),
                strLow.split(".")[1].toInt(),
                strHigh.split(".")[0].toInt(),
                strHigh.split(".")[1].toInt()
            )
        } else {
            // The metric message takes the centimetre bounds as they are, with no conversion.
            getString(
                R.string.txt_bascule_height_message,
                ShapeConstants.IntBounds.first,
                ShapeConstants.IntBounds.last
            )
        }
        val ok = getString(R.string.btn_txt_accept)

        // Shown on the child fragment manager under a fixed tag, with the title, the range message
        // and an accept label.
        ObligationDialogFragment().apply {
            data = DialogObligationData(title, message, acceptText = ok)
        }.show(childFragmentManager, "HEIGHT_DIALOG_OBLIGATION")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. Every lookup below is mandatory, and the first missing view
        // throws NullPointerException naming its resource id.
        val root = layoutInflater.inflate(R.layout.fragment_bascule_config, null, false)
        val appbarlayout = root.findViewById<AppBarLayout?>(R.id.appbarlayout) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    R.id.appbarlayout
                )
            )
        )
        val btnSettingsBasculeSaveDataAccess = root.findViewById<Button?>(R.id.btn_settings_bascule_save_data_access)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.btn_settings_bascule_save_data_access
                    )
                )
            )
        val etSettingsBasculeDateInformation = root.findViewById<TextInputEditText?>(R.id.et_settings_bascule_date_information)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.et_settings_bascule_date_information
                    )
                )
            )
        val etSettingsBasculeDateLayout = root.findViewById<TextInputLayout?>(R.id.et_settings_bascule_date_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.et_settings_bascule_date_layout
                    )
                )
            )
        val etSettingsBasculeHeightFeetInformation =
            root.findViewById<TextInputEditText?>(R.id.et_settings_bascule_height_feet_information)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            R.id.et_settings_bascule_height_feet_information
                        )
                    )
                )
        val etSettingsBasculeHeightInchesInformation =
            root.findViewById<TextInputEditText?>(R.id.et_settings_bascule_height_inches_information)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            R.id.et_settings_bascule_height_inches_information
                        )
                    )
                )
        val etSettingsBasculeHeightInternacionalInformation =
            root.findViewById<TextInputEditText?>(R.id.et_settings_bascule_height_internacional_information)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            R.id.et_settings_bascule_height_internacional_information
                        )
                    )
                )
        val etSettingsBasculeHeightLayoutFeet = root.findViewById<TextInputLayout?>(R.id.et_settings_bascule_height_layout_feet)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.et_settings_bascule_height_layout_feet
                    )
                )
            )
        val etSettingsBasculeHeightLayoutInches =
            root.findViewById<TextInputLayout?>(R.id.et_settings_bascule_height_layout_inches)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            R.id.et_settings_bascule_height_layout_inches
                        )
                    )
                )
        val etSettingsBasculeHeightLayoutInternacional =
            root.findViewById<TextInputLayout?>(R.id.et_settings_bascule_height_layout_internacional)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            R.id.et_settings_bascule_height_layout_internacional
                        )
                    )
                )
        // This is the loading overlay that errorObserver hides once a save result arrives.
        val frameLoading = root.findViewById<FrameLayout?>(R.id.frame_loading) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    R.id.frame_loading
                )
            )
        )
        val layoutTitle = root.findViewById<LinearLayout?>(R.id.layout_title) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    R.id.layout_title
                )
            )
        )
        // Holds the feet and inches fields, which onViewCreated toggles against the metric layout.
        val lyImperialHeight = root.findViewById<LinearLayout?>(R.id.ly_imperial_height) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    R.id.ly_imperial_height
                )
            )
        )
        val progressBarLoading = root.findViewById<ProgressBar?>(R.id.progressBar_loading) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    R.id.progressBar_loading
                )
            )
        )
        val spinnerActivityLevel =
            root.findViewById<AppCompatAutoCompleteTextView?>(R.id.spinner_activity_level) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.spinner_activity_level
                    )
                )
            )
        val spinnerActivityLevelDropdown =
            root.findViewById<TextInputLayout?>(R.id.spinner_activity_level_dropdown) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.spinner_activity_level_dropdown
                    )
                )
            )
        val spinnerGender = root.findViewById<AppCompatAutoCompleteTextView?>(R.id.spinner_gender) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    R.id.spinner_gender
                )
            )
        )
        val spinnerGenderDropdown = root.findViewById<TextInputLayout?>(R.id.spinner_gender_dropdown) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    R.id.spinner_gender_dropdown
                )
            )
        )
        val toolbarComponent = root.findViewById<ToolbarComponent?>(R.id.toolbar_component) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    R.id.toolbar_component
                )
            )
        )
        val tvSettingsTitleDataDownload = root.findViewById<TextView?>(R.id.tv_settings_title_data_download)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.tv_settings_title_data_download
                    )
                )
            )
        // The root cast requires the fragment layout's top element to be a CoordinatorLayout;
        // otherwise ClassCastException is thrown.
        binding = BasculeConfigBinding(
            root as CoordinatorLayout,
            btnSettingsBasculeSaveDataAccess,
            etSettingsBasculeDateInformation,
            etSettingsBasculeHeightFeetInformation,
            etSettingsBasculeHeightInchesInformation,
            etSettingsBasculeHeightInternacionalInformation,
            etSettingsBasculeHeightLayoutInternacional,
            frameLoading,
            lyImperialHeight,
            spinnerActivityLevel,
            spinnerGender,
            toolbarComponent
        )
        return root
    }

    override fun onDestroyView() {
        // Both observers are removed explicitly; removing one that LiveData has already detached
        // through viewLifecycleOwner does nothing.
        viewModel.basculeConfigResult.removeObserver(configObserver)
        viewModel.saveResult.removeObserver(errorObserver)
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
