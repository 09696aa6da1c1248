/*
 * Shows the user's date of birth and gender in two text fields, filled from the view model's date
 * and gender LiveData. onCreateView must run first, because every later step reads the lateinit
 * binding. onViewCreated then wires the back arrow, registers both observers on the view lifecycle
 * and starts the load. Each value the load produces reaches its field through its observer, and
 * onDestroyView detaches both observers.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import databinding.PersonalInformationSettingsBinding
import kotlinx.coroutines.launch
import settings.viewmodel.PersonalInformationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.ChildFragmentAdapter

class PersonalInformationSettingsFragment : Fragment() {

  val viewModel by viewModel<PersonalInformationViewModel>()
  var tabsAdapter: ChildFragmentAdapter? = null
  private lateinit var binding: PersonalInformationSettingsBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    binding = PersonalInformationSettingsBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.toolbarComponent.getToolbarBinding().ivBack.setOnClickListener {
      requireActivity().onBackPressed()
    }

    tabsAdapter = ChildFragmentAdapter(childFragmentManager)
    viewModel.date.observe(viewLifecycleOwner, dateObserver)
    viewModel.gender.observe(viewLifecycleOwner, genderObserver)
    tabsAdapter?.hide()

    // This runs in the view model's scope, so the load is cancelled only when the view model is
    // cleared, not when this view is destroyed.
    viewModel.viewModelScope.launch {
      viewModel.loadPersonalInformation()
    }
  }

  /**
   * The lambda reads binding each time it fires, so it writes into whichever view is current.
   */
  private val dateObserver = Observer<String> {
    binding.etDateOfBirth.setText(it)
  }

  private val genderObserver = Observer<String> {
    binding.etGender.setText(it)
  }

  override fun onDestroyView() {
    viewModel.date.removeObserver(dateObserver)
    viewModel.gender.removeObserver(genderObserver)
    super.onDestroyView()
  }

  companion object {
    const val DEFAULT_POSITION = 0
  }
}
