/*
 * Wraps the data download settings layout: inflate creates the tree and bind checks that the
 * toolbar, the title and the send button exist before building the binding. Absent children are
 * reported through the file-private required helper, which throws rather than returning null.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent

/** Binding of fragment_data_download_settings: the explanation and the button that has the member's data mailed to them. */
class FragmentDataDownloadSettingsBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbarComponent: ToolbarComponent,
    @JvmField val tvSettingsTitleDataDownload: TextView,
    @JvmField val btnSettingsDataDownloadSend: Button
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentDataDownloadSettingsBinding =
            bind(inflater.inflate(R.layout.fragment_data_download_settings, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): FragmentDataDownloadSettingsBinding = FragmentDataDownloadSettingsBinding(
            view as LinearLayout,
            view.required(R.id.toolbar_component),
            view.required(R.id.tv_settings_title_data_download),
            view.required(R.id.btn_settings_data_download_send)
        )
    }
}

/**
 * findChildViewById looks through the root's children and their descendants but not the root
 * itself. The exception message carries the resource name of the failing id, such as the entry for
 * tv_settings_title_data_download, so the absent view can be identified.
 */
private fun <T : View> View.required(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
