/*
 * Shows the paged push notification history in a RecyclerView and opens a dialog fragment for a
 * single notification. The view model drives it through four LiveData streams. The list rebuilds
 * the adapter, the show-more state updates the adapter's state, and the mark-all failure and
 * pending-push signals hide the container view that mark all as read makes visible. Listener
 * callbacks ask for another page or mark everything read, and onDismiss reloads every page loaded
 * so far.
 */
package com.zalnerix.notifications.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.notifications.PushNotification
import app.notification.NotificationHistoryActivityArgs as NotificationHistoryFragmentArgs
import notifications.history.NotificationsHistoryViewModel
import app.binding.items.CoordinatorRecyclerListBinding
import app.ui.notification.NotificationData
import app.ui.notification.NotificationFragment
import app.ui.notification.NotificationListener
import app.notifications.history.NotificationHistoryAdapter
import app.notifications.history.NotificationHistoryDelegate
import app.notifications.history.NotificationHistoryListener
import app.notifications.history.ShowMoreState
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationHistoryFragment : Fragment(), NotificationHistoryListener, NotificationListener {
    lateinit var binding: CoordinatorRecyclerListBinding
    private val viewModel: NotificationsHistoryViewModel by viewModel()
    private val extras: NotificationHistoryFragmentArgs by navArgs()
    /**
     * Each list emission builds a new adapter and tells the delegate whether the list is empty, so
     * the adapter field stays unset until the first emission.
     */
    private val screenCallback = Observer<ArrayList<Any>> { notifications ->
        adapter = NotificationHistoryAdapter(NotificationHistoryDelegate(notifications.isEmpty(), this), notifications, viewModel.settingsRepository.getTimeZoneData())
        binding.listView.adapter = adapter
    }
    /**
     * showMoreState may emit before the first list, so the value is applied only once an adapter
     * exists.
     */
    private val emptyState = Observer<ShowMoreState> { state ->
        if (::adapter.isInitialized) adapter.state = state
    }
    private val errorState = Observer<Boolean> { isError ->
        if (isError) binding.containerView.isVisible = false
    }
    /**
     * Hides the container on any value; only true also redraws the current adapter, when one
     * exists.
     */
    private val refreshState = Observer<Boolean> { isRefreshed ->
        binding.containerView.isVisible = false
        if (isRefreshed && ::adapter.isInitialized) adapter.notifyDataSetChanged()
    }
    private lateinit var adapter: NotificationHistoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoordinatorRecyclerListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.listView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.listView.setHasFixedSize(true)

        viewModel.notificationsList.observe(viewLifecycleOwner, screenCallback)
        viewModel.showMoreState.observe(viewLifecycleOwner, emptyState)
        viewModel.markAllFailedState.observe(viewLifecycleOwner, errorState)
        viewModel.pushPendingState.observe(viewLifecycleOwner, refreshState)

        // With a message extra the dialog opens at once and no history load starts here. The elvis
        // branch runs only when message is null, because showNow returns Unit, which is never
        // null.
        extras.message?.let {
            NotificationFragment().apply {
                notification = NotificationData(
                    title = this@NotificationHistoryFragment.getString(R.string.txt_sight_exclamation),
                    subtitle = this@NotificationHistoryFragment.getString(R.string.txt_this_may_interest_you),
                    message = it,
                    idPush = extras.idPush,
                    isRead = false,
                    listener = this@NotificationHistoryFragment
                )
            }.showNow(this.childFragmentManager, "READ_NOTIFICATION")
        } ?: viewModel.getNotificationHistory(false, null, null)
    }

    override fun onShowMoreClicked() {
        viewModel.showMoreState.value = ShowMoreState.LOADING
        // Each click adds one page to extraItemCount, so with a pageSize of 10, two clicks make it
        // 20.
        viewModel.extraItemCount += viewModel.pageSize
        viewModel.getNotificationHistory(false, null, null)
    }

    override fun onMarkAllAsReadClicked() {
        // The container stays visible until refreshState or a true errorState hides it.
        binding.containerView.isVisible = true
        viewModel.markAllAsRead()
    }

    override fun onNotificationClicked(notification: PushNotification) {
        NotificationFragment().apply {
            this.notification = NotificationData(
                title = this@NotificationHistoryFragment.getString(R.string.txt_sight_exclamation),
                subtitle = this@NotificationHistoryFragment.getString(R.string.txt_this_may_interest_you),
                message = notification.message,
                idPush = notification.idPush,
                isRead = notification.isRead,
                listener = this@NotificationHistoryFragment
            )
        }.showNow(this.childFragmentManager, "READ_NOTIFICATION")
    }

    override fun onDismiss() {
        // Clears notificationMap and reloads from 0 with room for every page shown: a pageSize of
        // 10 and an extraItemCount of 20 give a size of 30. With no extra pages, both branches
        // yield pageSize.
        viewModel.notificationMap.clear()
        val size = if (viewModel.extraItemCount != 0) viewModel.pageSize + viewModel.extraItemCount
        else viewModel.pageSize
        viewModel.getNotificationHistory(true, 0, size)
    }

    override fun onHistoryRefresh() {
        // Leaves this screen through the activity's back handling; nothing happens if the fragment
        // is detached, since activity is then null.
        this@NotificationHistoryFragment.activity?.onBackPressed()
    }

    override fun onDestroyView() {
        viewModel.notificationsList.removeObserver(screenCallback)
        viewModel.showMoreState.removeObserver(emptyState)
        viewModel.pushPendingState.removeObserver(refreshState)
        viewModel.markAllFailedState.removeObserver(errorState)
        super.onDestroyView()
    }
}
