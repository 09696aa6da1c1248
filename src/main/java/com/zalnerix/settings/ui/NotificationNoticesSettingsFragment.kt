/*
 * Shows two notification switches, one for receiving polls and one for push or email notices.
 * Their starting states are read from the settingsPreferences of two repositories held by the view
 * model, and listeners are attached only after that. successEvent and errorEvent are observed
 * through dispatcher objects kept as fields, which onDestroyView removes.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.callbacks.SwitchingCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.callbacks3.OperationResultDispatcher
import app.callbacks3.CheckedChangeListener
import sharedbinding.FragmentNotificationNoticesSettingsBinding
import switchlisteners.NotificationToggleListener
import app.profile.nav.FragmentClickListener
import settings.viewmodel.NotificationNoticesSettingsViewModel

/**
 * [NotificationNoticesSettingsFragment] define las configuraciones de avisos del user
 */
class NotificationNoticesSettingsFragment : Fragment() {

    lateinit var binding: FragmentNotificationNoticesSettingsBinding
    val viewModel: NotificationNoticesSettingsViewModel by viewModel()

    /**
     * Establece el layout de la vista correspondiente
     *
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationNoticesSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Establece el comportamiento del view model observer y listeners
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back arrow uses FragmentClickListener with index 6.
        binding.toolbarComponent.getToolbarBinding().ivBack.setOnClickListener(FragmentClickListener(6, this))

        // The fragment itself is the owner, not viewLifecycleOwner, so the removal in
        // onDestroyView is what detaches these observers when the view goes.
        viewModel.successEvent.observe(this, stateObserver)
        viewModel.errorEvent.observe(this, eventObserver)

        //Valor inicial de los switch
        val notificationStore = viewModel.pollsRepositoryImpl.settingsPreferences
        // The checked states are set before any listener is attached, so these starting values do
        // not trigger the toggle listeners.
        binding.switchReceivePoll.isChecked =
            notificationStore.wantPolls
        val emailStore = viewModel.notificationNoticesSettingsRepository.settingsPreferences
        binding.switchSettingsTermsConditionsPushEmail.isChecked =
            emailStore.notificationsEnabled

        //Listener de los switch
        binding.switchReceivePoll.setOnCheckedChangeListener(NotificationToggleListener(1, this))
        // Both switches use index 1 but different listener classes, so each switch gets its own
        // handler.
        binding.switchSettingsTermsConditionsPushEmail.setOnCheckedChangeListener(CheckedChangeListener(1, this))
    }

    /**
     * Both dispatchers are kept as fields so removeObserver gets the same instances that observe
     * received.
     */
    private val stateObserver = OperationResultDispatcher(0, this)

    private val eventObserver = SwitchingCallback(3, this)
    override fun onDestroyView() {
        viewModel.successEvent.removeObserver(stateObserver)
        viewModel.errorEvent.removeObserver(eventObserver)
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
