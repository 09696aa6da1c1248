/*
 * Lists the sessions of a routine template and lets the member assign the template. On view
 * creation it registers observers on both view models, shows the loader and asks ObsaLinViewModel
 * for the sessions; the list observer then installs an adapter and reveals the list. The button
 * shows the loader and asks AddExerciseCoroutine to assign. Success closes the activity, an error
 * restores the list, and messages appear as toasts.
 */
package com.zalnerix.training.obsalin.fragment

import adapters.SelfTrainingSessionAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import binding.RoutineListBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.Session
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.AddExerciseCoroutine
import viewmodels.ObsaLinViewModel

/**
 * The sessions of the routine template [UWHID_ARG] once more, with the button that assigns the
 * template to the member; an assigned routine closes the routine screens.
 */
class ObsaLinImpressSessionListFragment : Fragment() {

    private val viewModel: ObsaLinViewModel by viewModel()
    private val sessionViewModel: AddExerciseCoroutine by viewModel()
    lateinit var binding: RoutineListBinding

    /**
     * Read on each use. It throws IllegalArgumentException when there are no arguments, and getInt
     * gives 0 when the key is missing.
     */
    private val idWorkoutHeader get() = requireNotNull(arguments) { "No arguments" }.getInt(UWHID_ARG)

    /**
     * Each emission replaces the adapter with one built from the new list.
     */
    private val listObserver = Observer<List<Session>> { list ->
        binding.items.adapter = SelfTrainingSessionAdapter(list)
        showContent()
    }
    /**
     * Any emitted value, true or false, closes the screens; the value itself is not read.
     */
    private val assignedObserver = Observer<Boolean> {
        activity?.sendBroadcast(Intent("com.Zaltalin.TgApp. CLOSE_ROUTINE_ACTIVITY"))
        activity?.finish()
    }
    private val toastObserver = Observer<String> { message ->
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }
    /**
     * After a failed assignment, hides the loader the button showed.
     */
    private val errorObserver = Observer<Unit> { showContent() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater rather than the inflater parameter.
        binding = RoutineListBinding.inflateObsaLinContent(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.items.layoutManager = LinearLayoutManager(requireContext())
        // The back button is reused as the assign button.
        binding.btnBack.setText(R.string.btn_txt_assign_workout)
        binding.btnBack.setOnClickListener {
            showLoading()
            sessionViewModel.assignRoutine(idWorkoutHeader)
        }
        // Observers are registered before loading starts and are tied to the view's lifecycle, so
        // they stop when the view is destroyed.
        viewModel.sessions.observe(viewLifecycleOwner, listObserver)
        sessionViewModel.assigned.observe(viewLifecycleOwner, assignedObserver)
        sessionViewModel.toast.observe(viewLifecycleOwner, toastObserver)
        sessionViewModel.error.observe(viewLifecycleOwner, errorObserver)
        showLoading()
        viewModel.loadSessions(idWorkoutHeader)
    }

    private fun showLoading() {
        binding.items.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
    }

    private fun showContent() {
        binding.progress.visibility = View.GONE
        binding.items.visibility = View.VISIBLE
    }

    companion object {
        // The id of the routine template (user workout header) whose sessions are shown.
        const val UWHID_ARG = "uwhid"
    }
}
