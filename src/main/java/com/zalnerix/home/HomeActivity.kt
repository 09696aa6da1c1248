/*
 * Hosts the home screen: a bottom navigation bar wired to a navigation host, with the shop and
 * chat tabs shown or hidden by view model flags. A non-exported broadcast receiver, registered in
 * onCreate, turns app action intents into tab clicks, badge changes, view model calls or finishing
 * the activity. LiveData from the view model drives the chat badge and rebroadcasts new-message
 * ids, while two further observers only log response states. The receiver and logging observers
 * are removed in onDestroy, and unread messages are rechecked on create and on every resume.
 */
package com.zalnerix.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI

import base.BaseActivity

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.notifications.ParseNotification
import com.zalnerix.health.services.SyncDataFitService

import config.Settings

import databinding.ActivityHomeBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.home.HomeViewModel
import app.home.setCenterScrollToContactCoroutine

class HomeActivity : BaseActivity() {

    private lateinit var binding: ActivityHomeBinding

    private val viewModel: HomeViewModel by viewModel()


    /**
     * Only logs which ResponseData state arrived; a null value or any other type falls to the
     * empty else branch.
     */
    private val dataObserver = Observer<ResponseData<Any>?> { t ->
        Log.d("MC-GYM", "ON DATA")


        when (t) {
            is ResponseData.Failure -> {
                Log.d("MC-GYM", "DATA: FAILURE")
            }
            is ResponseData.Loading -> {
                Log.d("MC-GYM", "DATA: LOADING")
            }
            is ResponseData.NetworkError -> {
                Log.d("MC-GYM", "DATA: NETWORK ERROR")
            }
            is ResponseData.Success -> {
                Log.d("MC-GYM", "DATA: SUCCESS")
            }
            else -> {}
        }
    }

    private val eventObserver = Observer<EventModel<String>> {
        Log.d("MC-GYM", "ON EVENT")
        // The switch is on contentIfNotHandled, not the event itself; if that yields null or an
        // unmatched type, only "ON EVENT" is logged.
        when (it.contentIfNotHandled) {
            is EventResponseData.Failure -> {
                Log.d("MC-GYM", "EVENT: FAILURE")
            }
            is EventResponseData.Loading -> {
                Log.d("MC-GYM", "EVENT: LOADING")
            }
            is EventResponseData.NetworkError -> {
                Log.d("MC-GYM", "EVENT: NETWORK ERROR")
            }
            is EventResponseData.Success -> {
                Log.d("MC-GYM", "EVENT: SUCCESS")
            }
            else -> {}
        }
    }

    private val actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or action returns early, and actions matching no branch are ignored.
            // The navigation branches click the menu item's view so NavigationUI switches tabs
            // exactly as for a user tap.
            when (intent?.action ?: return) {
                "com.Zaltalin.TgApp.NAV_TO_PROFILE" -> {
                    binding.homeBottomNavView.findViewById<View>(R.id.action_profile)
                        .performClick()
                }
                "com.Zaltalin.TgApp.NAV_TO_SHOP" -> {
                    binding.homeBottomNavView.findViewById<View>(R.id.action_shop)
                        .performClick()
                }
                "com.Zaltalin.TgApp.NAV_TO_CHAT" -> {
                    binding.homeBottomNavView.findViewById<View>(R.id.action_chat)
                        .performClick()
                }
                "com.Zaltalin.TgApp.SCROLL_TO_CONTACT" -> {
                    // The view model is asked to scroll to the contact first, then the center tab
                    // is opened by the click below.
                    viewModel.setCenterScrollToContactCoroutine()

                    binding.homeBottomNavView.findViewById<View>(R.id.action_center)
                        .performClick()
                }
                "com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION" -> {
                    if (context != null) {
                        val notifyWithChanges =
                            intent.getBooleanExtra("THERE_NOTIFICATIONS", false)
                        // The red badge appears only when the THERE_NOTIFICATIONS extra is true
                        // and the view model flag is set, and notifications are then marked
                        // pending. A missing extra reads as false and hides the badge; a null
                        // context changes nothing.
                        if (notifyWithChanges && viewModel.getStatusNotificationsFlag()) {
                            val color = ContextCompat.getColor(context, R.color.status_red)
                            binding.homeBottomNavView.getOrCreateBadge(R.id.action_center).backgroundColor = color
                            binding.homeBottomNavView.getOrCreateBadge(R.id.action_center).isVisible = true
                            viewModel.setNotificationsPending()
                        } else {
                            binding.homeBottomNavView.getOrCreateBadge(R.id.action_center).isVisible = false
                        }
                    }
                }
                "com.Zaltalin.TgApp.NEW_MESSAGE" -> {
                    // A missing or null parcel under NEW_MESSAGE is skipped without touching the
                    // view model.
                    intent.getParcelableExtra<ParseNotification>("NEW_MESSAGE")?.let {
                        viewModel.setNewChat(it)
                    }

                }
                "com.Zaltalin.TgApp.SIGN_OFF" -> {
                    finish()
                }
                "com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES", "com.Zaltalin.TgApp.UPDATE_CHAT_BADGE" -> {
                    // NOTIFY_HAS_NEW_MESSAGES is also sent by this activity from the
                    // newMessageResult observer, so each such rebroadcast ends here in another
                    // unread check.
                    viewModel.checkNewMessages()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.home_nav_fragment) as NavHostFragment
        val bottomNavView = binding.homeBottomNavView
        val navController = navHostFragment.navController


        NavigationUI.setupWithNavController(bottomNavView, navController)


        binding.homeBottomNavView.apply {

            // Menu items are toggled by position, so reordering the menu resource changes which
            // tabs these flags hide.
            menu.getItem(2).isVisible = viewModel.shopAllowed()
            menu.getItem(4).isVisible = viewModel.isActiveChat()

        }
        // Intent Filter and broadcast registers
        val intentFilter = IntentFilter()


        // Intent Filter and broadcast registers
        intentFilter.addAction("com.Zaltalin.TgApp.SIGN_OFF")
        intentFilter.addAction("com.Zaltalin.TgApp.SCROLL_TO_CONTACT")
        intentFilter.addAction("com.Zaltalin.TgApp.NAV_TO_CHAT")
        intentFilter.addAction("com.Zaltalin.TgApp.NAV_TO_PROFILE")
        intentFilter.addAction("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION")
        intentFilter.addAction("com.Zaltalin.TgApp.NEW_MESSAGE")
        intentFilter.addAction("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES")
        intentFilter.addAction("com.Zaltalin.TgApp.UPDATE_CHAT_BADGE")
        // An action handled in onReceive but not added to this filter never reaches the receiver.
        intentFilter.addAction("com.Zaltalin.TgApp.NAV_TO_SHOP")

        // Register broadcasts
        ContextCompat.registerReceiver(
            this,
            actionReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Periodically re-saves the Parse installation
        viewModel.compro()

        // These observers follow the activity lifecycle and are also removed explicitly in
        // onDestroy.
        viewModel.responseData.observe(this, dataObserver)
        viewModel.responseData1.observe(this, eventObserver)
        // Unread chat messages show the chat tab's red badge; a chat push's conversation is handed to the chat list
        viewModel.hasNewMessages.observe(this) { unread ->
            if (unread) binding.homeBottomNavView.getOrCreateBadge(R.id.action_chat).backgroundColor = ContextCompat.getColor(this, R.color.status_red)
            // Visibility tracks every value, but the color is set only when unread is true, so a
            // hidden badge keeps its earlier color.
            binding.homeBottomNavView.getOrCreateBadge(R.id.action_chat).isVisible = unread
        }
        // A non-null id is rebroadcast inside this package under ID_NEW_MESSAGE; the package
        // restriction lets it pass the non-exported receiver here as well.
        viewModel.newMessageResult.observe(this) { id ->
            if (id != null) sendBroadcast(Intent("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES").setPackage(packageName).putExtra("ID_NEW_MESSAGE", id))
        }
        viewModel.checkNewMessages()
        // Fit data sync starts only when the last signed-in Google account already holds the
        // Settings.REQUEST_FITNESS scopes.
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (GoogleSignIn.hasPermissions(account, Settings.REQUEST_FITNESS)) {
            SyncDataFitService.Launcher.start(this)
        }
    }


    override fun onDestroy() {
        // Pairs with the registration in onCreate; leaving it out would keep the receiver
        // registered after the activity is gone, still pointing at its binding.
        unregisterReceiver(actionReceiver)

        viewModel.responseData.removeObserver(dataObserver)
        viewModel.responseData1.removeObserver(eventObserver)
        super.onDestroy()
    }

    override fun onResume() {
        // Rechecks unread messages each time the activity returns to the foreground, so the chat
        // badge reflects messages read elsewhere; on first start this follows the check already
        // made in onCreate.
        viewModel.checkNewMessages()
        super.onResume()
    }

}
