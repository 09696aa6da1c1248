/*
 * Shows a list of training templates loaded through the view model, with a loading overlay shown
 * or hidden according to the view model's state. onCreateView inflates the layout and binds its
 * three required child views, throwing if any is absent, and onViewCreated then registers the
 * state and error observers and starts a load. When templates arrive, a new adapter is built with
 * this fragment as its delegate, so template selection, dismissal and search changes come back
 * here. Selecting a template navigates to its session list with the template id and sends a
 * broadcast. Observers are removed in onDestroyView.
 */
package com.zalnerix.training.obsalin.fragment

import app.training.adapter.ObsaLinAdapter
import app.training.adapter.ObsaLinDelegate
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.obsalin.Template
import app.binding.items.CoordinatorRecyclerListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import obsalin.SearchChangedRunnable
import viewmodels.ObsaLinState
import viewmodels.ObsaLinViewModel

class ObsaLinFragment : Fragment(), ObsaLinDelegate {

    var presenter: ObsaLinAdapter? = null
    private val viewModel: ObsaLinViewModel by viewModel()
    private lateinit var navController: NavController

    private lateinit var binding: CoordinatorRecyclerListBinding

    /**
     * Loading shows the overlay container and Success hides it. ShowTemplates hides it and
     * replaces the list's adapter with one holding the new templates.
     */
    private val stateObserver = Observer<ObsaLinState> { state ->
        when (state) {
            ObsaLinState.Loading -> binding.containerView.visibility = View.VISIBLE
            ObsaLinState.Success -> binding.containerView.visibility = View.GONE
            is ObsaLinState.ShowTemplates -> binding.listView.apply {
                binding.containerView.visibility = View.GONE
                // A new adapter is built for each ShowTemplates state, with this fragment passed
                // as the delegate that receives its callbacks.
                presenter = ObsaLinAdapter(requireContext(), state.templates, childFragmentManager, this@ObsaLinFragment)
                adapter = presenter
                presenter?.submitList(state.templates)
            }
        }
    }
    /**
     * The first error after the view is created triggers one more load; later errors do not
     * retry again.
     */
    private var errorRetried = false
    private val errorObserver = Observer<Unit> {
        if (!errorRetried) {
            errorRetried = true
            viewModel.loadTemplates()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        binding.listView.setHasFixedSize(true)

        // Both observers are tied to viewLifecycleOwner, so they deliver only while this view
        // exists.
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
        viewModel.error.observe(viewLifecycleOwner, errorObserver)

        // Reset before the initial load so that a view recreated on the same fragment instance,
        // for example when returning from the back stack, gets its single retry again.
        errorRetried = false
        viewModel.loadTemplates()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout params do not come from container.
        val view = layoutInflater.inflate(R.layout.fragment_self_training, null, false)
        // id always holds the view currently being looked up, so the exception below names the
        // first missing one. For example, if frame_loading exists but progressBar_loading does
        // not, the message names progressBar_loading.
        var id = R.id.frame_loading
        val frameLoading = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (frameLoading != null) {
            id = R.id.progressBar_loading
            // The progress bar is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById<ProgressBar>(view, id) != null) {
                id = R.id.recycler_self_training
                val listView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (listView != null) {
                    // The root is cast to CoordinatorLayout, so the layout's root must be one or
                    // this throws ClassCastException.
                    binding = CoordinatorRecyclerListBinding(view as CoordinatorLayout, frameLoading, listView, 4)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onTemplateSelected(template: Template) {
        // navega a la lista de sesiones de la plantilla seleccionada
        val idTemplate = template.id
        val currentDestination = navController.currentDestination
        // navigate throws for an action the current destination does not define, so navigation is
        // skipped unless this destination has the action.
        if (currentDestination?.getAction(R.id.action_to_self_training_list_sessions) != null) {

            val bundle = Bundle().apply {
                // The key must match the argument that ObsaLinSessionListFragment reads as
                // args.idWorkoutHeader.
                putInt("idWorkoutHeader", idTemplate)
            }

            navController.navigate(
                R.id.action_to_self_training_list_sessions,
                bundle,
                null,
            )
        }
        // Sent whether or not the navigation above happened.
        activity?.sendBroadcast(Intent("com.Zaltalin.TgApp. CLOSE_ROUTINE_ACTIVITY"))
    }

    override fun onDismiss() {
        activity?.onBackPressed()
    }

    override fun onSearchChanged(delay: Int, text: String) {
        // Each call posts a new runnable to the main thread after 200 ms, and earlier posts are
        // not cancelled. As a result, three quick changes queue three runnables.
        Handler(Looper.getMainLooper()).postDelayed(SearchChangedRunnable(delay, text, this), 200)
    }

    override fun onDestroyView() {
        viewModel.state.removeObserver(stateObserver)
        viewModel.error.removeObserver(errorObserver)
        super.onDestroyView()
    }

    companion object {
        const val ZERO = 0
    }
}
