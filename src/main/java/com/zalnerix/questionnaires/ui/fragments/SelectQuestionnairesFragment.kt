/*
 * Lists the questionnaires. It wires the header buttons, sets up a vertical list, and sends
 * view-model state to a ScreenCallback built with this fragment, then requests the list. The
 * adapter field starts null and is not assigned in this file; onResume refreshes it only once it
 * is set.
 */
package com.zalnerix.questionnaires.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.SelectQuestionnairesBinding
import app.callbacks.ViewClickHandler
import app.callbacks4.ScreenCallback
import app.forms.QuestionnaireAdapter
import app.induction.SelectQuestionnairesViewModel
import app.profile.nav.FragmentClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectQuestionnairesFragment : Fragment() {
    companion object {
        const val defaultValue = 0
    }

    lateinit var binding: SelectQuestionnairesBinding
    /**
     * This is available only after onViewCreated, because it is looked up from the created view.
     */
    lateinit var navigator: NavController
    var adapter: QuestionnaireAdapter? = null
    val viewModel: SelectQuestionnairesViewModel by viewModel()

    val questionnairesObserver = ScreenCallback(14, this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = SelectQuestionnairesBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navigator = Navigation.findNavController(view)
        val header = binding.header
        header.setOnClickLeftListener(ViewClickHandler(2, this))
        header.setOnClickRightListener(FragmentClickListener(3, this))
        binding.questionnaires.layoutManager = LinearLayoutManager(requireContext())
        // Fixed size lets the list skip relayout of itself when its item count changes.
        binding.questionnaires.setHasFixedSize(true)
        viewModel.stateLiveData.observe(
            viewLifecycleOwner,
            questionnairesObserver,
        )
        // The observer is already attached, so the reply is delivered to the ScreenCallback. Each
        // new view reloads the list.
        viewModel.getListOfQuestionnaires()
    }

    override fun onResume() {
        // While adapter is still null, the ?. call skips the refresh.
        super.onResume()
        // Redraws the list when the screen comes back to the foreground.
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // The observer field outlives the view, so it is removed here before the view is torn
        // down.
        viewModel.stateLiveData.removeObserver(
            questionnairesObserver,
        )
        super.onDestroyView()
    }
}
