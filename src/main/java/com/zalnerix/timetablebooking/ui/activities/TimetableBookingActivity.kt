/*
 * Hosts the timetable booking navigation graph and forwards the launch argument into it. After the
 * layout inflates, it takes the NavHostFragment's controller and follows the action to the main
 * timetable booking screen. The timetableBookingAction argument is packed into the navigation
 * bundle.
 */
package com.zalnerix.timetablebooking.ui.activities

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import base.BaseActivity
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import com.zalnerix.timetablebooking.databinding.ActivityTimetableBookingBinding
import java.io.Serializable
import app.timetable.ui.TimetableBookingActivityArgs

class TimetableBookingActivity : BaseActivity() {

    /**
     * These are navigation arguments, parsed lazily from the activity's intent extras on first
     * access.
     */
    private val bookingViewModel: TimetableBookingActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTimetableBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentNavHost)
            as NavHostFragment
        val navController = navHostFragment.navController
        val args = bookingViewModel
        // getAction returns null when the current destination does not define this action. In that
        // case no navigation happens and the host's current destination stays on screen.
        val actions = navController.currentDestination
            ?.getAction(R.id.action_to_mainTimetableBooking)
        if (actions != null) {
            navController.navigate(
                R.id.action_to_mainTimetableBooking,
                Bundle().apply {
                    // The bundle method is chosen by which interface TimetableBookingAction
                    // implements. If it implements neither, the bundle goes out without the
                    // "timetableBookingAction" key.
                    if (Parcelable::class.java.isAssignableFrom(TimetableBookingAction::class.java)) {
                        putParcelable(
                            "timetableBookingAction",
                            args.timetableBookingAction as Parcelable
                        )
                    } else if (Serializable::class.java.isAssignableFrom(TimetableBookingAction::class.java)) {
                        putSerializable(
                            "timetableBookingAction",
                            args.timetableBookingAction as Serializable?
                        )
                    }
                },
                null
            )
        }
    }
}
