/*
 * Shows a searchable screen of video categories and videos. onCreateView inflates the layout,
 * looks up each required view by ID and packs them into a RoutineListBinding, failing fast with an
 * exception that names any missing ID. onViewCreated then wires the list, the back button and the
 * search watcher, registers observers on the view model's categories, videos and error LiveData,
 * and asks the view model to load. Long-clicking a video opens a details destination or, for
 * non-free content with no URL, a confirmation dialog that leads to a web view. The two observer
 * fields are registered in onViewCreated and removed in onDestroyView.
 */
package com.zalnerix.dalvotix.ui.fragment

import alrelia.adapter.VideoActionListener
import alrelia.adapter.DalvoTixAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.RoutineListBinding
import app.callbacks.SwitchingCallback
import app.callbacks.ViewClickHandler
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.Video
import com.zalnerix.common.ui.ToolbarComponent
import app.clicklisteners.ActionCallbacks
import app.clicklisteners.ConfirmationDialogFragment
import app.clicklisteners.DialogConfirmationData
import app.callbacks3.OperationResultDispatcher
import app.ui.binding.DynamicFormBinding
import app.callbacks4.ScreenCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.ChildFragmentAdapter
import dalvotix.ui.NavigateToDalvoTixDetails
import dalvotix.ui.DalvoTixSearchWatcher
import urls.virtualClassURL
import app.dalvotix.viewmodel.DalvoTixViewModel

class DalvoTixFragment : Fragment() {

    /**
     * These are fields rather than inline objects so that onDestroyView can pass the same
     * instances to removeObserver, which matches observers by identity.
     */
    private val loadingObserver = SwitchingCallback(14, this)
    private val errorObserver =
        ScreenCallback(25, this)

    /**
     * Koin resolves this lazily on first access, which here happens in onViewCreated or in a
     * listener callback.
     */
    val viewModel by viewModel<DalvoTixViewModel>()

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RoutineListBinding
    lateinit var adapter: DalvoTixAdapter
    lateinit var pagerAdapter: ChildFragmentAdapter
    /**
     * Set in onViewCreated. The video listener reads it, so the listener must only run after the
     * view has been created.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is logged in onCreate, so it fires once per fragment instance and not again
        // when only the view is recreated.
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(
            "View_Virtuales_Categories",
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without a parent. The fragment framework attaches the returned view to the
        // container itself.
        val view = layoutInflater.inflate(R.layout.fragment_virtual_classes, null, false)

        // The search field and its layout are looked up inside this included item, so their IDs
        // resolve within that subtree only.
        val itemSearchDalvoTix: View = view.findViewById<View>(R.id.item_search_virtual_classes)
            ?: throw missingViewException(view, R.id.item_search_virtual_classes)

        val textInputLayout: TextInputLayout =
            itemSearchDalvoTix.findViewById<TextInputLayout>(R.id.et_search_virtual_classes_layout)
                ?: throw missingViewException(itemSearchDalvoTix, R.id.et_search_virtual_classes_layout)

        val etDalvoTixFinder: TextInputEditText =
            itemSearchDalvoTix.findViewById<TextInputEditText>(R.id.et_virtual_classes_finder)
                ?: throw missingViewException(itemSearchDalvoTix, R.id.et_virtual_classes_finder)

        // This cast throws ClassCastException unless the included item's root is a
        // ConstraintLayout.
        val search = DynamicFormBinding(
            itemSearchDalvoTix as ConstraintLayout,
            textInputLayout,
            etDalvoTixFinder
        )

        val progress: RecyclerView = view.findViewById<RecyclerView>(R.id.rv_groups_virtual_classes)
            ?: throw missingViewException(view, R.id.rv_groups_virtual_classes)
        val btn: ToolbarComponent = view.findViewById<ToolbarComponent>(R.id.toolbar_component)
            ?: throw missingViewException(view, R.id.toolbar_component)

        val infoNotContent: TextView = view.findViewById<TextView>(R.id.tv_virtual_classes_info_not_content)
            ?: throw missingViewException(view, R.id.tv_virtual_classes_info_not_content)
        val label: TextView = view.findViewById<TextView>(R.id.tv_virtual_classes_label_title)
            ?: throw missingViewException(view, R.id.tv_virtual_classes_label_title)

        // The layout's root element must be a CoordinatorLayout, or this cast throws.
        val root: CoordinatorLayout = view as CoordinatorLayout

        binding = RoutineListBinding(
            1,
            label,
            progress,
            infoNotContent,
            root,
            search,
            btn
        )

        return binding.root
    }

    /**
     * The message appends the full resource name of the ID, in the form package:id/name.
     * getResourceName throws if the ID is not a known resource.
     */
    private fun missingViewException(parent: View, id: Int) =
        NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This walks up from the view to its NavHost and throws IllegalStateException if the view
        // is not inside one.
        navController = view.findNavController()
        (binding.progress as RecyclerView).setHasFixedSize(true)
        (binding.progress as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        (binding.buttons as ToolbarComponent).getToolbarBinding().ivBack.setOnClickListener(ViewClickHandler(22, this))

        ((binding.actionView as DynamicFormBinding).titleView as TextInputEditText).addTextChangedListener(DalvoTixSearchWatcher(this))

        // Every observer is tied to viewLifecycleOwner and is registered before requestDalvoTix
        // runs, so the observers are in place when results are posted.
        viewModel.categoriesLiveData.observe(viewLifecycleOwner, loadingObserver)

        viewModel.videosLiveData.observe(viewLifecycleOwner, errorObserver)

        viewModel.errorMessage.observe(viewLifecycleOwner, OperationResultDispatcher(12, this))

        // A new adapter is built on each view creation, using the child fragment manager.
        pagerAdapter = ChildFragmentAdapter(childFragmentManager)
        pagerAdapter.show()

        viewModel.requestDalvoTix()
    }

    @JvmField val videoListener = object : VideoActionListener {
        // A short click only shows the video's title as a toast.
        override fun onVideoClicked(video: Video) {
            Toast.makeText(requireContext(), video.title, Toast.LENGTH_SHORT).show()
        }

        // The search text is cleared first, which notifies the search watcher. For example,
        // isFree=false with url="" shows the dialog, isFree=false with a non-empty url goes to
        // details, and isFree=true always goes to details.
        override fun onVideoLongClicked(video: Video) {
            ((binding.actionView as DynamicFormBinding).titleView as TextInputEditText).text?.clear()
            // Premium content without a playable URL: offer the subscription page instead
            if (!video.isFree && video.url.isNullOrEmpty()) {
                // There is no cancel text, and the secondary action does nothing, so only the
                // primary action has an effect.
                val dialogData = DialogConfirmationData(
                    title = getString(R.string.txt_content_premium),
                    message = getString(R.string.txt_content_premium_subscription),
                    cancelText = null,
                    listener = object : ActionCallbacks {
                        override fun onPrimaryAction() {
                            val bundle = Bundle()
                            val context = requireActivity()
                            // The user ID and center ID are read when the button is pressed, not
                            // when the dialog is built.
                            val userId = viewModel.loginRepository.getStoredIdUser()
                            // The web view destination receives the generated URL as an argument
                            // under the key URL_CUSTOM.
                            bundle.putString(
                                "URL_CUSTOM",
                                virtualClassURL(
                                    viewModel.centersRepository.getCenterId(),
                                    context,
                                    userId
                                )
                            )
                            // Only navigate while this fragment is still the current destination
                            if (navController.currentDestination?.id == R.id.virtual_classes_fragment) {
                                navController.navigate(R.id.nav_to_webview, bundle, null)
                            }
                        }

                        override fun onSecondaryAction() {}
                    }
                )

                val dialogConfirmation = ConfirmationDialogFragment().apply {
                    data = dialogData
                }
                // The dialog is shown through the child fragment manager, so it is tied to this
                // fragment.
                dialogConfirmation.show(childFragmentManager, "DialogConfirmation")
            } else {
                // The directions carry the long-clicked video to the details destination.
                val directions = NavigateToDalvoTixDetails(video)
                // Guard against navigating when the action is not available from the current destination
                if (navController.currentDestination?.getAction(R.id.navigate_to_virtual_classes_details) != null) {
                    // navigate throws IllegalArgumentException when the action cannot be found
                    // from the current destination, and the check above prevents that.
                    navController.navigate(directions)
                }
            }
        }


    }

    override fun onDestroyView() {
        with(viewModel) {
            // The error observer was registered with viewLifecycleOwner, and LiveData removes it
            // when that owner is destroyed.
            categoriesLiveData.removeObserver(loadingObserver)
            videosLiveData.removeObserver(errorObserver)

        }
        // Observers are removed before super so that the removal happens while the view's
        // lifecycle is still being torn down.
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
