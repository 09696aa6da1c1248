/*
 * Observer whose handling is chosen by kind. With kind 0, it copies a list of PlaceReservationInfo
 * into the Schedule at selectedPosition and rebinds that row. With any other kind, it handles a
 * ValidateAccessInfo in priority order: a URL is opened, else a workout access navigates to the
 * booking workout, else codes 7033 and 400 get a dialog or a toast. After every
 * ValidateAccessInfo, the listener's onCancel runs.
 */
package app.reservations.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.bridge.ComposeUpdater
import app.clicklisteners.FeeAndCreditsTwoButtonDialog
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo

internal class TimetableBookingListener(
    private val fragment: TimetableBookingFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 requires an ArrayList of PlaceReservationInfo; only the ArrayList type is
                // checked at runtime.
                val friendsList = value as ArrayList<PlaceReservationInfo>
                with(fragment) {
                    adapter?.let { a ->
                        if (selectedPosition in 0 until a.itemCount) {
                            a.animate = true
                            (a.listReservations[selectedPosition] as Schedule).apply {
                                // A new ArrayList holding the same elements is built, so later
                                // changes to the observed list do not resize the schedule's
                                // places.
                                places = ArrayList<PlaceReservationInfo>().apply { addAll(friendsList) }
                            }
                            // The progress bar is hidden only if both it and a last schedule
                            // holder are present.
                            if (progressBar != null && a.lastScheduleHolder != null) {
                                progressBar?.visibility = View.INVISIBLE
                            }
                            a.notifyItemChanged(selectedPosition)
                        } else a.lastScheduleHolder = null
                    }
                }
            }
            else -> {
                // Any kind other than 0 requires a ValidateAccessInfo; another type throws
                // ClassCastException.
                val data = value as ValidateAccessInfo
                with(fragment) {

                    // hasNav makes the three stages exclusive, so at most one of URL, workout or
                    // code handling runs for one value.
                    var hasNav = false
                    data.url?.let { url ->
                        context?.let { context ->
                            if (url.contains("embed/live_stream?channel=")) {
                                navController.let { nav ->
                                    val arg = Bundle()
                                    arg.putString("URL_CUSTOM", url)
                                    nav.currentDestination?.let {
                                        if (R.id.mainTimetableBooking == it.id) {
                                            nav.navigate(R.id.nav_to_webview, arg)
                                        }
                                    }
                                }
                            } else {
                                if (url.contains("https://zoom.us") || url.contains("https://us02web.zoom.us")) {
                                    // Only the part before the first space is the meeting link
                                    val urlZoom = url.split(" ")
                                    val urlSplit = urlZoom[0]
                                    // Only the text before the first space is launched as an
                                    // ACTION_VIEW intent for the system to handle.
                                    val browserIntent =
                                        Intent(Intent.ACTION_VIEW, Uri.parse(urlSplit))
                                    requireContext().startActivity(browserIntent)
                                } else {
                                    // Any other URL is passed to ComposeUpdater.openUrl with the
                                    // non-null context.
                                    ComposeUpdater.openUrl(context, url)
                                }
                            }
                            // This is set once a URL and a context exist, even if the live-stream
                            // navigation above was skipped, so the later stages still do not run.
                            hasNav = true
                        }
                    }

                    if (!hasNav) {
                        data.accessToWorkout?.let {
                            navController.let { nav ->
                                val directions =
                                    ActionToNavToBookingWorkout(
                                        it
                                    )
                                // The workout navigation runs only if the current destination
                                // defines action_to_nav_to_booking_workout; otherwise nothing
                                // happens, yet hasNav is still set.
                                nav.currentDestination
                                    ?.getAction(R.id.action_to_nav_to_booking_workout)
                                    ?.let { nav.navigate(directions) }
                            }
                            hasNav = true
                        }
                    }

                    if (!hasNav) {
                        // Codes other than 7033 and 400 produce no dialog or toast.
                        when (data.code) {
                            7033 -> {
                                // Confirming this dialog opens the credits page through
                                // CreditsOnlyRedirectListener; cancelling or dismissing it does
                                // nothing.
                                val dialogData = FeeAndCreditsDialogData(
                                    getString(R.string.txt_attention),
                                    getString(R.string.txt_confirm_buy_credits_to_reserve),
                                    7033,
                                    dialogCallbacks = CreditsOnlyRedirectListener(this)
                                )
                                val dialog = FeeAndCreditsTwoButtonDialog().apply {
                                    this.dialogData = dialogData
                                }
                                dialog.show(parentFragmentManager, "")
                            }
                            400 -> {
                                // The server's errorMessage is preferred, with the
                                // favorite-processing text used when it is null.
                                Toast.makeText(
                                    context,
                                    data.errorMessage ?: getString(R.string.txt_not_process_favorite),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }

                    // This runs for every ValidateAccessInfo, whichever branch handled it or if
                    // none did.
                    listener?.onCancel()
                }
            }
        }
    }
}
