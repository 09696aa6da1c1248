/*
 * Holds the views of the scale profile settings screen: a save button, a date input, height
 * inputs, a loading frame, the activity level and gender pickers, and the toolbar. Unlike the
 * other bindings here, it has no inflate or bind. An instance exists only if some caller already
 * holds every view and passes them to the public constructor. The layout carries two height
 * entries: one international field inside its TextInputLayout, and separate feet and inches
 * fields.
 */
package binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.ui.ToolbarComponent;

/** Binding of fragment_bascule_config (scale profile settings); BasculeConfigFragment looks the views up itself. */
public final class BasculeConfigBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final Button btnSettingsBasculeSaveDataAccess;
    public final TextInputEditText etSettingsBasculeDateInformation;
    public final TextInputEditText etSettingsBasculeHeightFeetInformation;
    public final TextInputEditText etSettingsBasculeHeightInchesInformation;
    public final TextInputEditText etSettingsBasculeHeightInternacionalInformation;
    /**
     * Wrapper of etSettingsBasculeHeightInternacionalInformation; parent and child are kept as two
     * separate fields.
     */
    public final TextInputLayout etSettingsBasculeHeightLayoutInternacional;
    public final FrameLayout frameLoading;
    /**
     * Container of the feet and inches inputs, so both imperial fields can be handled as one
     * group.
     */
    public final LinearLayout lyImperialHeight;
    /**
     * Both pickers are auto-complete text views, not Spinner widgets, whatever the field names
     * say.
     */
    public final AppCompatAutoCompleteTextView spinnerActivityLevel;
    public final AppCompatAutoCompleteTextView spinnerGender;
    public final ToolbarComponent toolbarComponent;

    /**
     * Stores every argument as given with no null check, so a null passed here stays null in the
     * public field.
     */
    public BasculeConfigBinding(CoordinatorLayout rootView, Button btnSettingsBasculeSaveDataAccess,
            TextInputEditText etSettingsBasculeDateInformation, TextInputEditText etSettingsBasculeHeightFeetInformation,
            TextInputEditText etSettingsBasculeHeightInchesInformation,
            TextInputEditText etSettingsBasculeHeightInternacionalInformation,
            TextInputLayout etSettingsBasculeHeightLayoutInternacional, FrameLayout frameLoading,
            LinearLayout lyImperialHeight, AppCompatAutoCompleteTextView spinnerActivityLevel,
            AppCompatAutoCompleteTextView spinnerGender, ToolbarComponent toolbarComponent) {
        this.rootView = rootView;
        this.btnSettingsBasculeSaveDataAccess = btnSettingsBasculeSaveDataAccess;
        this.etSettingsBasculeDateInformation = etSettingsBasculeDateInformation;
        this.etSettingsBasculeHeightFeetInformation = etSettingsBasculeHeightFeetInformation;
        this.etSettingsBasculeHeightInchesInformation = etSettingsBasculeHeightInchesInformation;
        this.etSettingsBasculeHeightInternacionalInformation = etSettingsBasculeHeightInternacionalInformation;
        this.etSettingsBasculeHeightLayoutInternacional = etSettingsBasculeHeightLayoutInternacional;
        this.frameLoading = frameLoading;
        this.lyImperialHeight = lyImperialHeight;
        this.spinnerActivityLevel = spinnerActivityLevel;
        this.spinnerGender = spinnerGender;
        this.toolbarComponent = toolbarComponent;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
