/*
 * Shows a data-download settings screen whose send button calls getUserData on the view model,
 * then shows a success or error message from the Boolean published in downloadResult. onCreateView
 * inflates the binding, onViewCreated wires the back arrow and send button and subscribes
 * dataObserver, and onDestroyView removes that same observer.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.proyecto.zapopanalcubo.R
import databinding.FragmentDataDownloadSettingsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.ChildFragmentAdapter
import settings.viewmodel.DataDownloadSettingsViewModel

class DataDownloadSettingsFragment : Fragment() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    val viewModel: DataDownloadSettingsViewModel by viewModel()

    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDataDownloadSettingsBinding
    lateinit var settingsAdapter: ChildFragmentAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDataDownloadSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpListeners()
    }

    private fun setUpListeners() {
        binding.toolbarComponent.getToolbarBinding().ivBack.setOnClickListener { returnHome() }
        settingsAdapter = ChildFragmentAdapter(childFragmentManager)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; LiveData hands
        // its latest value to each new subscriber, so a recreated view gets the last result at
        // once.
        viewModel.downloadResult.observe(viewLifecycleOwner, dataObserver)
        binding.btnSettingsDataDownloadSend.setOnClickListener { onSend() }
    }

    /**
     * Kept as a field so observe and removeObserver get the same instance. It is built at
     * construction, before onViewCreated uses it.
     */
    private val dataObserver = Observer<Boolean> {
        when (it) {
            false -> {
                activity?.showErrorEmailSend(getString(R.string.txt_settings_email_error))
            }
            true -> {
                activity?.showSuccessEmailSend(getString(R.string.txt_settings_data_download_sent))
            }
            else -> {

            }
        }
    }

    private fun returnHome() {
        // Does nothing if the fragment is no longer attached, because activity is then null.
        activity?.onBackPressed()
    }

    private fun onSend() {
        viewModel.getUserData()
    }

    override fun onDestroyView() {
        viewModel.downloadResult.removeObserver(dataObserver)
        super.onDestroyView()
    }
}
