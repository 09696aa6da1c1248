/*
 * Binds the induction assistant list layout, including a nested snackbar layout that gets its own
 * binding. inflate delegates to bind, which resolves the header, the content, the list, two
 * buttons and the progress bar by id. It then hands the snackbar's root view to
 * SnackbarBraveVanBinding.bind. A missing id in this layout throws from find before the nested
 * bind runs.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.commonfunctions.ui.HeaderAssistant

/**
 * The snackbarBraveVan property is a binding rather than a view, so the snackbar's own views are
 * reached through it.
 */
class FragmentInductionAssistantListBinding(
    private val rootView: FrameLayout,
    val headerAssistantBraveVanList: HeaderAssistant,
    val layoutContent: LinearLayout,
    val rvBraveVan: RecyclerView,
    val btnBraveVanComeBackLater: Button,
    val btnBraveVanCancelAssistant: Button,
    val progressBarLoading: ProgressBar,
    val snackbarBraveVan: SnackbarBraveVanBinding,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentInductionAssistantListBinding =
            bind(inflater.inflate(R.layout.fragment_induction_assistant_list, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): FragmentInductionAssistantListBinding = FragmentInductionAssistantListBinding(
            rootView as FrameLayout,
            find(rootView, R.id.header_assistant_brave_van_list),
            find(rootView, R.id.layout_content),
            find(rootView, R.id.rv_brave_van),
            find(rootView, R.id.btn_brave_van_come_back_later),
            find(rootView, R.id.btn_brave_van_cancel_assistant),
            find(rootView, R.id.progress_bar_loading),
            SnackbarBraveVanBinding.bind(find(rootView, R.id.snackbar_brave_van)),
        )

        /**
         * Shared by every lookup in bind, including the one for the snackbar root.
         */
        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
