/*
 * Holds the views of the main settings layout so a screen reaches each one through a field instead
 * of a lookup. `inflate` builds the layout from its resource and passes the root to `bind`. `bind`
 * casts that root to `CoordinatorLayout` and finds every child by id, in constructor order. A
 * missing id ends binding with a `NullPointerException` that names the resource, so the layout and
 * this class must change together.
 */
package settingsbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.settings.component.ButtonSettings

/** Binding of fragment_main_settings: the settings menu's buttons, the app version and the toolbar. */
class FragmentMainSettingsBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val toolbarComponent: ToolbarComponent,
    @JvmField val tvSettingsAppVersion: TextView,
    @JvmField val btnSettingsPersonalInformation: ButtonSettings,
    @JvmField val btnSettingsAccessInformation: ButtonSettings,
    @JvmField val btnSettingsChangeLanguage: ButtonSettings,
    @JvmField val btnSettingsNotificationNotice: ButtonSettings,
    @JvmField val btnSettingsAssistantConfig: ButtonSettings,
    @JvmField val btnSettingsBasculeConfig: ButtonSettings,
    @JvmField val btnFacialId: ButtonSettings,
    @JvmField val btnSettingsUnlinkGoogleFit: ButtonSettings,
    @JvmField val btnSettingsDataDownload: ButtonSettings,
    @JvmField val btnSettingsPrivacyPolicy: ButtonSettings,
    @JvmField val btnSettingsTermsOfUse: ButtonSettings,
    @JvmField val btnSettingsFrecuentQuestions: ButtonSettings,
    @JvmField val btnSettingsDeleteAccount: ButtonSettings,
    @JvmField val btnSettingsSignOff: ButtonSettings
) : ViewBinding {
    /**
     * Typed as `CoordinatorLayout`, narrower than `ViewBinding`'s `View`, so callers get the real
     * root class without a cast.
     */
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentMainSettingsBinding =
            bind(inflater.inflate(R.layout.fragment_main_settings, parent, attachToParent))

        /**
         * The arguments must follow the constructor's order. The cast throws `ClassCastException`
         * when the layout root is not a `CoordinatorLayout`, and each child lookup throws through
         * `required` when its id is absent.
         */
        @JvmStatic
        fun bind(view: View): FragmentMainSettingsBinding = FragmentMainSettingsBinding(
            view as CoordinatorLayout,
            view.required(R.id.toolbar_component),
            view.required(R.id.tv_settings_app_version),
            view.required(R.id.btn_settings_personal_information),
            view.required(R.id.btn_settings_access_information),
            view.required(R.id.btn_settings_change_language),
            view.required(R.id.btn_settings_notification_notice),
            view.required(R.id.btn_settings_assistant_config),
            view.required(R.id.btn_settings_bascule_config),
            view.required(R.id.btn_facial_id),
            view.required(R.id.btn_settings_unlink_google_fit),
            view.required(R.id.btn_settings_data_download),
            view.required(R.id.btn_settings_privacy_policy),
            view.required(R.id.btn_settings_terms_of_use),
            view.required(R.id.btn_settings_frecuent_questions),
            view.required(R.id.btn_settings_delete_account),
            view.required(R.id.btn_settings_sign_off)
        )
    }
}

/**
 * `T` is inferred from the constructor parameter each call fills. `getResourceName` turns the
 * numeric id into its resource name, so the exception message names the missing view.
 */
private fun <T : View> View.required(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
