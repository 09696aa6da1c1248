/*
 * Full-screen dialog where the user picks a centre from a searchable list and then confirms or
 * cancels. onCreateView builds the view binding by hand, and onViewCreated wires the list, the
 * search box and the buttons and starts the load. Two observers then rebuild the list adapter from
 * the view model: one for the full list, which preselects the current centre, and one for search
 * results. selectedCenter is shared by both observers and by the adapter's selection callback, and
 * a search keeps or drops it. A SelectorListener has to be assigned before the view is created, or
 * the dialog closes itself at once.
 */
package app.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import app.centers.CentersViewModel
import app.centers.ui.CenterSelectionAdapter
import app.centers.ui.CenterSelectionListener
import app.clicklisteners.MultiClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.CentersDataList
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.viewbinding.ViewBindings

class MyCentersFragment : DialogFragment(), CenterSelectionListener
{
    // Public because SearchTextWatcher calls filterCenters on it.
    val viewModel: CentersViewModel by viewModel()

    // Replaced with a new adapter on every emission of either observer.
    var presenter: CenterSelectionAdapter? = null
    // Set by the adapter through onCenterSelected and seeded with the current centre on load. It
    // is cleared when a search result no longer contains it.
    var selectedCenter: CentersData? = null
    // Must be set before onViewCreated; it receives onCancel from the header and is handed to the
    // select button's click listener.
    var listener: SelectorListener? = null

    private lateinit var binding: FragmentMyCentersBinding

    // The centres arrived: the loading layer goes, and the list shows them with the current centre selected.
    private val dataObserver = Observer<CentersDataList> { centers ->
        binding.frameLoading.visibility = View.GONE
        // The current centre is also the starting selection; indexOfFirst gives -1 when it is not
        // in the loaded list, e.g. current id 4 with centres [1, 2, 3].
        selectedCenter = viewModel.getCurrentCenter()
        val currentId = selectedCenter!!.id
        presenter = CenterSelectionAdapter(centers, this, currentId, centers.indexOfFirst { it.id == currentId })
        binding.contentMyCenter.listSelectorMyCenter.adapter = presenter
    }

    // A search's result: an empty one says so instead of showing the list; a selection no longer listed is dropped.
    private val stateObserver = Observer<CentersDataList> { centers ->
        val content = binding.contentMyCenter
        content.tvNotCentersWhenFiltering.visibility = if (centers.isEmpty()) View.VISIBLE else View.GONE
        content.listSelectorMyCenter.visibility = if (centers.isEmpty()) View.GONE else View.VISIBLE
        // Example: with centre 7 selected, a result of [3, 5] clears the selection, so selectedId
        // becomes -1 and no row is preselected; a result still holding 7 keeps it.
        if (centers.none { it.id == selectedCenter?.id }) selectedCenter = null
        val selectedId = selectedCenter?.id ?: -1
        presenter = CenterSelectionAdapter(centers, this, selectedId, centers.indexOfFirst { it.id == selectedId })
        content.listSelectorMyCenter.adapter = presenter
    }

    /** What the centre tab does around the picker: open the QR screen, reload after a change. */
    interface Listener {
        fun navigateToQr()
        fun reload()
    }

    interface SelectorListener
    {
        fun onConfirm()
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        val theme = R.style.Theme_MyApp
        // The style is set here because a DialogFragment applies it when its dialog is created,
        // which happens after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // The fragment's own inflater is used with no parent, and the inflated view becomes the
        // root. Each lookup below first records in missingId or contentMissingId the view it is
        // about to seek, so a failed check throws naming exactly that view.
        val view = layoutInflater.inflate(R.layout.fragment_my_centers, null, false)
        var missingId = R.id.bt_select_my_center
        val btSelectMyCenter = ViewBindings.findChildViewById<View>(view, R.id.bt_select_my_center) as Button?
        run lookup@{
            if (btSelectMyCenter != null) {
                missingId = R.id.contentMyCenter
                val contentView = ViewBindings.findChildViewById<View>(view, R.id.contentMyCenter)
                if (contentView != null) {
                    var contentMissingId = R.id.et_search_center
                    // From here the children of the content view are sought inside it, and a miss
                    // among them ends at the throw below that reports contentMissingId.
                    val etSearchCenter = ViewBindings.findChildViewById<View>(contentView, R.id.et_search_center) as TextInputEditText?
                    if (etSearchCenter != null) {
                        contentMissingId = R.id.et_search_center_layout
                        val etSearchCenterLayout =
                            ViewBindings.findChildViewById<View>(contentView, R.id.et_search_center_layout) as TextInputLayout?
                        if (etSearchCenterLayout != null) {
                            contentMissingId = R.id.header_assistant_my_centers
                            val headerAssistant =
                                ViewBindings.findChildViewById<View>(contentView, R.id.header_assistant_my_centers) as HeaderAssistant?
                            if (headerAssistant != null) {
                                contentMissingId = R.id.list_selector_my_center
                                val listSelector =
                                    ViewBindings.findChildViewById<View>(contentView, R.id.list_selector_my_center) as RecyclerView?
                                if (listSelector != null) {
                                    contentMissingId = R.id.ly_search_center
                                    val lySearchCenter =
                                        ViewBindings.findChildViewById<View>(contentView, R.id.ly_search_center) as LinearLayout?
                                    if (lySearchCenter != null) {
                                        contentMissingId = R.id.tv_description_selector_center
                                        val tvDescription =
                                            ViewBindings.findChildViewById<View>(contentView, R.id.tv_description_selector_center) as TextView?
                                        if (tvDescription != null) {
                                            contentMissingId = R.id.tv_not_centers_when_filtering
                                            val tvNotCenters =
                                                ViewBindings.findChildViewById<View>(contentView, R.id.tv_not_centers_when_filtering) as TextView?
                                            if (tvNotCenters != null) {
                                                contentMissingId = R.id.tv_title_selector_center
                                                val tvTitle =
                                                    ViewBindings.findChildViewById<View>(contentView, R.id.tv_title_selector_center) as TextView?
                                                if (tvTitle != null) {
                                                    // The content view is cast to CoordinatorLayout and
                                                    // the outer root below to ConstraintLayout, so the
                                                    // layout's root types must match these.
                                                    val content = ContentMyCenterBinding(
                                                        contentView as CoordinatorLayout,
                                                        etSearchCenter,
                                                        etSearchCenterLayout,
                                                        headerAssistant,
                                                        listSelector,
                                                        lySearchCenter,
                                                        tvDescription,
                                                        tvNotCenters,
                                                        tvTitle
                                                    )
                                                    // frame_loading, layout_buttons and
                                                    // progressBar_loading are top-level views; their ids
                                                    // are written to missingId only on a miss, just
                                                    // before leaving the block.
                                                    val frameLoading =
                                                        ViewBindings.findChildViewById<View>(view, R.id.frame_loading) as FrameLayout?
                                                    if (frameLoading != null) {
                                                        val layoutButtons =
                                                            ViewBindings.findChildViewById<View>(view, R.id.layout_buttons) as LinearLayout?
                                                        if (layoutButtons != null) {
                                                            val progressBar =
                                                                ViewBindings.findChildViewById<View>(view, R.id.progressBar_loading) as ProgressBar?
                                                            if (progressBar != null) {
                                                                binding = FragmentMyCentersBinding(
                                                                    view as ConstraintLayout,
                                                                    btSelectMyCenter,
                                                                    content,
                                                                    frameLoading,
                                                                    layoutButtons,
                                                                    progressBar
                                                                )
                                                                return binding.root
                                                            }
                                                            missingId = R.id.progressBar_loading
                                                            return@lookup
                                                        }
                                                        missingId = R.id.layout_buttons
                                                        return@lookup
                                                    }
                                                    missingId = R.id.frame_loading
                                                    return@lookup
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when the content view exists but one of its eight required
                    // children is absent; e.g. a layout with no title text ends here with
                    // tv_title_selector_center.
                    throw NullPointerException(
                        "Missing required view with ID: " + contentView.resources.getResourceName(contentMissingId)
                    )
                }
            }
        }
        // Reached when the button or the content view is absent, or through return@lookup for one
        // of the three later top-level views.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Without a listener nothing is wired and the dialog dismisses itself.
        listener?.let { listener ->

            val listSelectorCenters =
                binding.contentMyCenter.listSelectorMyCenter

            listSelectorCenters.apply {
                layoutManager = LinearLayoutManager(requireContext())
                setHasFixedSize(true)
            }

            binding.btSelectMyCenter.setOnClickListener(MultiClickListener(3, this, listener))

            binding.contentMyCenter.etSearchCenter.addTextChangedListener(
                SearchTextWatcher(this)
            )

            // The header's left action cancels: the listener is told first, then the dialog
            // closes.
            binding.contentMyCenter.headerAssistantMyCenters.setOnClickLeftListener {
                listener.onCancel()
                dismiss()
            }

            // Both observers follow the view's lifecycle; dataObserver seeds the selection from
            // the current centre, and stateObserver handles the search results that
            // SearchTextWatcher requests.
            viewModel.centersLiveData.observe(viewLifecycleOwner, dataObserver)

            viewModel.filteredCentersLiveData.observe(viewLifecycleOwner, stateObserver)


            viewModel.loadCenters()
        } ?: dismiss()
    }


    // Called by the adapter when a row is chosen; the choice is only stored here, and later search
    // results keep or drop it.
    override fun onCenterSelected(center: CentersData?)
    {
        selectedCenter = center
    }

    override fun onDestroyView()
    {
        // The field observers are removed before the view goes, so no result arrives while binding
        // refers to a destroyed view.
        viewModel.centersLiveData.removeObserver(dataObserver)
        viewModel.filteredCentersLiveData.removeObserver(stateObserver)
        super.onDestroyView()
    }

    companion object {
        /** Read by the search task as the screen's default index. */
        const val stable = 0
    }
}
