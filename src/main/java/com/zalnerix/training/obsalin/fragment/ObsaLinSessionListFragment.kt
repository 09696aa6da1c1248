/*
 * Shows the sessions of one workout template, whose id arrives as the navigation argument
 * idWorkoutHeader. Each onResume hides the list and buttons, shows progress and requests sessions,
 * and listObserver reverses this when a list arrives. Errors from the second view model trigger a
 * reload, and its messages are shown as toasts. A click on composeView opens the impress session
 * list for the same template id.
 */
package com.zalnerix.training.obsalin.fragment

import adapters.SelfTrainingSessionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.Session
import binding.RoutineListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import obsalin.ObsaLinSessionListFragmentArgs
import viewmodels.AddExerciseCoroutine
import viewmodels.ObsaLinViewModel

class ObsaLinSessionListFragment : Fragment() {

    val args: ObsaLinSessionListFragmentArgs by navArgs()

    val viewModel: ObsaLinViewModel by viewModel()
    /**
     * Used here only for its error and toast streams.
     */
    private val sessionViewModel: AddExerciseCoroutine by viewModel()

    lateinit var navController: NavController
    lateinit var binding: RoutineListBinding

    /**
     * Each emitted list gets a brand-new adapter instead of updating the old one. It also undoes
     * the loading state set in onResume.
     */
    private val listObserver = Observer<List<Session>> { list ->
        binding.items.apply {
            adapter = SelfTrainingSessionAdapter(list)
            visibility = View.VISIBLE
        }
        (binding.buttons as View).visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
    }
    private val toastObserver = Observer<String> { message ->
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }
    /**
     * No counter is kept, so every emitted error starts another load of the same template.
     */
    private val errorObserver = Observer<Unit> {
        viewModel.loadSessions(args.idWorkoutHeader)
    }

    /**
     * Runs on every return to the foreground, including coming back from the impress screen, so
     * the list reloads each time. The binding already exists here because onResume follows
     * onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        binding.items.visibility = View.GONE
        (binding.buttons as View).visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        viewModel.loadSessions(args.idWorkoutHeader)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        viewModel.sessions.observe(viewLifecycleOwner, listObserver)
        sessionViewModel.error.observe(viewLifecycleOwner, errorObserver)
        sessionViewModel.toast.observe(viewLifecycleOwner, toastObserver)

        binding.btnBack.setText(R.string.btn_txt_assign_workout)
        binding.composeView.setOnClickListener {
            // Navigation is skipped unless the current destination defines this action, because
            // navigate throws for unknown actions.
            if (navController.currentDestination?.getAction(R.id.action_to_self_training_impress_session_list_fragment) != null) {
                val bundle = Bundle().apply {
                    putInt(
                        ObsaLinImpressSessionListFragment.UWHID_ARG,
                        args.idWorkoutHeader
                    )
                }
                navController.navigate(
                    R.id.action_to_self_training_impress_session_list_fragment,
                    bundle,
                    null
                )
            }
        }
        binding.items.setHasFixedSize(true)
        binding.items.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned here, before onViewCreated and the observers use it.
        binding = RoutineListBinding.inflateObsaLinContent(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.sessions.removeObserver(listObserver)
        sessionViewModel.toast.removeObserver(toastObserver)
        sessionViewModel.error.removeObserver(errorObserver)
        super.onDestroyView()
    }

    companion object {
        const val ZERO = 0
    }

}
