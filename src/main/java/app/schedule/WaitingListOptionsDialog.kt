/*
 * Shows a full-screen dialog where the user picks how to wait for a full schedule: be notified, be
 * booked automatically, or choose between the two. The caller must assign options before the view
 * is created. onCreateView inflates the layout, resolves each required child and builds the
 * binding from them. onViewCreated then reads options to pick one of three layouts, set the labels
 * and attach the button listeners, or dismisses the dialog if options is null.
 */
package app.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import app.booking.WaitingListEvent
import app.listing.holders.SharedActionClickListener
import app.profile.nav.FragmentClickListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.ui.ToolbarComponent
import databinding.WaitingListOptionsBinding
import androidx.viewbinding.ViewBindings

class WaitingListOptionsDialog : DialogFragment() {

    /**
     * Read only in onViewCreated and never written to a Bundle in this class, so it must be set on
     * this instance before the view exists; a null value there makes the dialog dismiss itself.
     */
    var options: WaitingListOptionsData? = null
    /**
     * Defaults to a no-op so it can be called without a null check; no method shown here calls it,
     * and the listeners below receive the dialog itself.
     */
    var onOptionSelected: (WaitingListEvent.WaitingListOption) -> Unit = {}
    /**
     * Assigned only on the path where onCreateView finds every child, and read throughout
     * onViewCreated, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WaitingListOptionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, for the theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root gets no container layout params. The root is
        // later cast to CoordinatorLayout, so the layout's root must be that type or a
        // ClassCastException follows.
        val rootView = inflater.inflate(R.layout.dialog_waiting_list_options_fragment, null, false)
        // Every required child is looked up in turn; the first one missing is reported by its ID
        var missingId = R.id.btn_waiting_option_accept_and_continue
        // Each missingId assignment precedes its lookup, so when a lookup returns null the nested
        // ifs fall through with that exact ID stored; for example, if the cancel view is absent,
        // missingId still holds btn_waiting_option_cancel when the throw is reached.
        val btnAccept = ViewBindings.findChildViewById<View>(rootView, R.id.btn_waiting_option_accept_and_continue) as Button?
        if (btnAccept != null) {
            missingId = R.id.btn_waiting_option_automatic_booking
            val btnAutomaticBooking =
                ViewBindings.findChildViewById<View>(rootView, R.id.btn_waiting_option_automatic_booking) as RadioButton?
            if (btnAutomaticBooking != null) {
                missingId = R.id.btn_waiting_option_cancel
                val btnCancel = ViewBindings.findChildViewById<View>(rootView, R.id.btn_waiting_option_cancel) as AppCompatTextView?
                if (btnCancel != null) {
                    missingId = R.id.btn_waiting_option_send_notification
                    val btnSendNotification =
                        ViewBindings.findChildViewById<View>(rootView, R.id.btn_waiting_option_send_notification) as RadioButton?
                    if (btnSendNotification != null) {
                        missingId = R.id.header_double_text
                        val header = ViewBindings.findChildViewById<View>(rootView, R.id.header_double_text) as HeaderDoubleText?
                        if (header != null) {
                            missingId = R.id.layout_waiting_list_options_complete
                            val layoutComplete =
                                ViewBindings.findChildViewById<View>(rootView, R.id.layout_waiting_list_options_complete) as LinearLayout?
                            if (layoutComplete != null) {
                                missingId = R.id.toolbar_component
                                // The toolbar, action text and notification message are only
                                // checked for presence and are not passed to the binding; the
                                // toolbar is looked up again by findViewById in onViewCreated.
                                if ((ViewBindings.findChildViewById<View>(rootView, R.id.toolbar_component) as ToolbarComponent?) != null) {
                                    missingId = R.id.tv_waiting_option_action
                                    if ((ViewBindings.findChildViewById<View>(rootView, R.id.tv_waiting_option_action) as AppCompatTextView?) != null) {
                                        missingId = R.id.tv_waiting_option_automatic_booking_message
                                        val tvAutomaticBookingMessage = ViewBindings.findChildViewById<View>(rootView, R.id.tv_waiting_option_automatic_booking_message) as AppCompatTextView?
                                        if (tvAutomaticBookingMessage != null) {
                                            missingId = R.id.tv_waiting_option_send_notification_message
                                            if ((ViewBindings.findChildViewById<View>(rootView, R.id.tv_waiting_option_send_notification_message) as AppCompatTextView?) != null
                                            ) {
                                                missingId = R.id.tv_waiting_option_unit_action
                                                val tvUnitAction = ViewBindings.findChildViewById<View>(rootView, R.id.tv_waiting_option_unit_action) as AppCompatTextView?
                                                if (tvUnitAction != null) {
                                                    missingId = R.id.tv_waiting_option_unit_title
                                                    val tvUnitTitle = ViewBindings.findChildViewById<View>(rootView, R.id.tv_waiting_option_unit_title) as AppCompatTextView?
                                                    if (tvUnitTitle != null) {
                                                        // Arguments must follow the binding constructor's
                                                        // parameter order; the views were all checked
                                                        // non-null above, so they are smart-cast when
                                                        // passed.
                                                        binding = WaitingListOptionsBinding(
                                                            rootView as CoordinatorLayout,
                                                            btnAccept,
                                                            btnAutomaticBooking,
                                                            btnCancel,
                                                            btnSendNotification,
                                                            header,
                                                            layoutComplete,
                                                            tvAutomaticBookingMessage,
                                                            tvUnitAction,
                                                            tvUnitTitle
                                                        )
                                                        return binding.root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName yields the full
        // "package:type/name" form of that ID for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bind the fields with the text (or action) to be shown

        options?.run {
            val schedule = schedule
            // The subtitle is set before the branch, so all three layouts show the activity name.
            binding.header.setSubtitile(schedule.activity.name)
            val isNotificationRequest = sendNotification
            val isAutomaticBooking = automaticBooking
            val minutes = minutes
            // The combined case is tested first because either single-flag branch would also match
            // when both flags are true. When neither flag is set, no branch runs: visibility and
            // the accept button keep their layout defaults, but the listeners below are still
            // attached.
            when {
                (isNotificationRequest && isAutomaticBooking) -> {
                    // bind the notification and booking view
                    binding.layoutComplete.visibility = View.VISIBLE
                    // Only the two-choice block stays visible; the single-option title and text
                    // are hidden.
                    binding.tvUnitAction.visibility = View.GONE
                    binding.tvUnitTitle.visibility = View.GONE
                    // disable button action
                    binding.btnAccept.isEnabled = false

                    // choosing either option allows accepting
                    binding.btnSendNotification.setOnClickListener {
                        binding.btnAccept.isEnabled = true
                    }
                    binding.btnAutomaticBooking.setOnClickListener {
                        binding.btnAccept.isEnabled = true
                    }
                    // change labels
                    val textBookButton = if(schedule.bookingInfo.isPayment
                        && (schedule.bookingInfo.amountCredits > 0)){
                        getString(R.string.txt_automatic_schedule_credits,
                            schedule.bookingInfo.amountCredits)
                    }else{
                        getString(R.string.txt_automatic_schedule)
                    }
                    binding.btnAutomaticBooking.text = textBookButton
                    // The description depends only on isPayment, so a paid schedule with 0 credits
                    // gets the credits description beside the plain button label.
                    val textBookDescription = if(schedule.bookingInfo.isPayment){
                        getString(R.string.txt_automatic_schedule_credits_text_credits, minutes)
                    }else{
                        getString(R.string.txt_automatic_schedule_credits_text, minutes)
                    }
                    binding.tvAutomaticBookingMessage.text = textBookDescription
                }
                // Reached only when sendNotification is true and automaticBooking is false.
                isNotificationRequest -> {
                    // bind the notification view
                    binding.layoutComplete.visibility = View.GONE
                    binding.tvUnitAction.visibility = View.VISIBLE
                    binding.tvUnitTitle.visibility = View.VISIBLE
                    val notificationLabel = getString(R.string.txt_notification_queue_message)
                    binding.tvUnitAction.text = notificationLabel
                    // title of the notification option
                    val notificationTitle = getString(R.string.txt_notification_queue)
                    binding.tvUnitTitle.text = notificationTitle
                    // With a single option there is nothing to choose, so accept is enabled at
                    // once.
                    binding.btnAccept.isEnabled = true

                }
                // Reached only when automaticBooking is true and sendNotification is false.
                isAutomaticBooking -> {
                    // bind the booking view
                    binding.layoutComplete.visibility = View.GONE
                    binding.tvUnitAction.visibility = View.VISIBLE
                    binding.tvUnitTitle.visibility = View.VISIBLE
                    val textBookDescription = if(schedule.bookingInfo.isPayment){
                        getString(R.string.txt_automatic_schedule_credits_text_credits, minutes)
                    }else{
                        getString(R.string.txt_automatic_schedule_credits_text, minutes)
                    }
                    // The same strings as the combined case, placed in the single-option views:
                    // the description goes into tvUnitAction and the button label into
                    // tvUnitTitle.
                    binding.tvUnitAction.text = textBookDescription
                    val textBookButton = if(schedule.bookingInfo.isPayment
                        && schedule.bookingInfo.amountCredits > 0){
                        getString(R.string.txt_automatic_schedule_credits,
                            schedule.bookingInfo.amountCredits)
                    }else{
                        getString(R.string.txt_automatic_schedule)
                    }
                    binding.tvUnitTitle.text = textBookButton
                    binding.btnAccept.isEnabled = true
                }
            }
            // Attached in every case, including when no branch ran; it is given the dialog and the
            // current options data.
            binding.btnAccept.setOnClickListener(SharedActionClickListener(13, this@WaitingListOptionsDialog, this))
            // Cancel closes the dialog without passing on any selection.
            binding.btnCancel.setOnClickListener {
                dismiss()
            }
            // The toolbar's close button is wired with the same numeric code as accept, but
            // without the options data.
            view.findViewById<ToolbarComponent>(R.id.toolbar_component).getToolbarBinding().buttonClose.setOnClickListener(FragmentClickListener(13, this@WaitingListOptionsDialog))
        }?:run {
            // Without options there is nothing to show, so the dialog closes instead of displaying
            // an unbound layout.
            dismiss()
        }
    }

    /**
     * The two flags select which of the three layouts onViewCreated shows, and minutes is
     * formatted into the automatic-booking description.
     */
    data class WaitingListOptionsData(
        val schedule: Schedule,
        val sendNotification: Boolean,
        val automaticBooking: Boolean,
        val minutes: Int
    ) {
        // The names the waiting-list dispatcher reads.
        @JvmField val notificationEnabled = sendNotification
        @JvmField val automaticEnabled = automaticBooking
    }
}
