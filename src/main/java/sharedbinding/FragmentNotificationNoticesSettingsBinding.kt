/*
 * Holds the views of the notices settings layout: the toolbar, two switches and the loading layer.
 * `inflate` passes the inflated root to `bind`, which casts it to `FrameLayout` and looks up each
 * child by id. An absent id makes `bind` throw, naming the resource.
 */
package sharedbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent

/** Binding of fragment_notification_notices_settings: the polls and e-mail notices switches, and the loading layer shown while a change is saved. */
class FragmentNotificationNoticesSettingsBinding(
    private val rootView: FrameLayout,
    @JvmField val toolbarComponent: ToolbarComponent,
    @JvmField val switchReceivePoll: SwitchCompat,
    @JvmField val switchSettingsTermsConditionsPushEmail: SwitchCompat,
    @JvmField val loadingLayout: FrameLayout
) : ViewBinding {
    /**
     * The root is a `FrameLayout`, so the loading layer can sit over the rest of the screen.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * With the defaults the layout is inflated with no parent and not attached.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentNotificationNoticesSettingsBinding =
            bind(inflater.inflate(R.layout.fragment_notification_notices_settings, parent, attachToParent))

        /**
         * Arguments follow the constructor's order; a root of another class fails at the cast.
         */
        @JvmStatic
        fun bind(view: View): FragmentNotificationNoticesSettingsBinding = FragmentNotificationNoticesSettingsBinding(
            view as FrameLayout,
            view.required(R.id.toolbar_component),
            view.required(R.id.switch_receive_poll),
            view.required(R.id.switch_settings_terms_conditions_push_email),
            view.required(R.id.loading_layout)
        )
    }
}

/**
 * The message carries the resource name of the id that was not found.
 */
private fun <T : View> View.required(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
