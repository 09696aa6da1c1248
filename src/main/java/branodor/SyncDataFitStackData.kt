/*
 * Walks a stack of calendar days and sends each day's fitness totals to a backend. lastSyncDataFit
 * fetches the last sync date, builds the stack of days, and starts syncNextDay. Each day fires
 * three asynchronous reads (sleep, calories, buckets) whose callbacks write into the shared
 * currentSyncDataFit and set one AtomicBoolean each. finishIfReady, called by each callback, goes
 * on only once all three flags are set: it keeps a non-empty day, then pops the next day or, when
 * the stack is empty, posts the collected list and notifies the listener.
 */
package branodor

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.SessionReadRequest
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.SyncDayDataFit
import app.repository.health.SyncDataFitRepository
import app.preferences.DeviceIdPreference
import app.common.result.Resource
import support.FitnessHelper
import app.support.TimeFormatter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Stack
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncDataFitStackData(
    private val context: Context,
    val deviceIdPreferences: DeviceIdPreference,
    private val syncDataFitRepository: SyncDataFitRepository
) : ViewModel(){
    /**
     * These are the days still to sync; the last day pushed is popped and synced first.
     */
    private var currentStack = Stack<Date>()
    /**
     * Non-empty day records gathered across the run, sent in one request once the stack is empty.
     */
    private val syncDataFitList = ArrayList<SyncDayDataFit>()

    /**
     * There is one flag per read for the current day; syncNextDay resets them, and each is set by
     * its matching callback.
     */
    internal val bucketsDone = AtomicBoolean(false)
    internal val sleepDone = AtomicBoolean(false)
    internal val caloriesDone = AtomicBoolean(false)

    /**
     * This is the record for the day being synced; syncNextDay replaces it and the three callbacks
     * write into it.
     */
    internal lateinit var currentSyncDataFit: SyncDayDataFit
    /**
     * This is the day popped from the stack; finishIfReady formats it into the record's day field.
     */
    private lateinit var requestDate: Date

    interface SyncDataFitListener {
        fun onFinished()
    }

    /**
     * This is notified when the run ends, or when the last-sync fetch or a read fails.
     */
    internal var listener: SyncDataFitListener? = null

    fun setListener(listener: SyncDataFitListener) {
        this.listener = listener
    }

    /**
     * Fetches the last sync date on the IO dispatcher, picks the range of days to sync and starts
     * the chain; a Failure result only notifies the listener.
     */
    fun lastSyncDataFit() {
        GlobalScope.launch {
            val url = context.getString(R.string.url_base_members) + context.getString(R.string.endpoint_get_data_last_sync, deviceIdPreferences.value)

            val result = withContext(Dispatchers.IO){
                syncDataFitRepository.getLastSyncDate(url)
            }

            when (result) {
                is Resource.Success -> {
                    val syncDataDate = result.data
                    try {

                        when {
                            // completeSyncDate takes priority, and syncing starts the day after
                            // it, since that day counts as complete.
                            !TextUtils.isEmpty(syncDataDate.completeSyncDate) -> {
                                val completeSyncDate = syncDataDate.completeSyncDate!!

                                if (TimeFormatter.isValidDate(completeSyncDate)) {
                                    val calendarFormatter = SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.getDefault()
                                    )

                                    val lastSyncDate = calendarFormatter.parse(completeSyncDate)
                                    if (lastSyncDate != null) {
                                        val calendar = Calendar.getInstance()
                                        calendar.time = lastSyncDate
                                        calendar.add(Calendar.DAY_OF_MONTH, 1)

                                        val stack = Stack<Date>()

                                        // Pushes each day up to the current time, with today
                                        // ending on top. For example, a complete date two days ago
                                        // gives yesterday, then today, and today syncs first. The
                                        // loop runs at least once, even for a future date.
                                        while (true) {
                                            stack.push(calendar.time)
                                            calendar.add(Calendar.DAY_OF_MONTH, 1)
                                            if (calendar.after(Calendar.getInstance())) break
                                        }
                                        currentStack = stack
                                    }
                                } else {
                                    // A date that fails TimeFormatter's check falls back to the
                                    // last seven days.
                                    currentStack = lastSevenDays()
                                }
                            }
                            // Otherwise lastSyncDate is used inclusively: the calendar is not
                            // advanced before the loop, so that day is synced again.
                            !TextUtils.isEmpty(syncDataDate.lastSyncDate) -> {
                                val lastSyncDateString = syncDataDate.lastSyncDate!!
                                if (TimeFormatter.isValidDate(lastSyncDateString)) {
                                    val calendarFormatter = SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.getDefault()
                                    )

                                    val lastSyncDate = calendarFormatter.parse(lastSyncDateString)
                                    if (lastSyncDate != null) {
                                        val calendar = Calendar.getInstance()
                                        calendar.time = lastSyncDate

                                        val stack = Stack<Date>()

                                        while (true) {
                                            stack.push(calendar.time)
                                            calendar.add(Calendar.DAY_OF_MONTH, 1)
                                            if (calendar.after(Calendar.getInstance())) break
                                        }
                                        currentStack = stack

                                    }
                                } else {
                                    currentStack = lastSevenDays()
                                }
                            }
                            else -> {
                                // With neither date set, only today and yesterday are synced, and
                                // yesterday goes first because it is pushed last.
                                val stack = Stack<Date>()
                                stack.push(Calendar.getInstance().time)
                                val calendar = Calendar.getInstance()
                                calendar.add(Calendar.DAY_OF_MONTH, -1)
                                stack.push(calendar.time)
                                currentStack = stack
                            }
                        }
                        // Only the first day is started here; finishIfReady drives every later
                        // day. Exceptions in this block are only printed.
                        syncNextDay()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                is Resource.Failure -> {
                    listener?.onFinished()
                }
            }
        }
    }

    companion object {
        /**
         * Pushes today back to six days earlier, so the oldest of the seven days is on top and
         * syncs first.
         */
        private fun lastSevenDays(): Stack<Date> {
            val stack = Stack<Date>()
            val calendar = Calendar.getInstance()
            for (i in 0..6) {
                stack.push(calendar.time)
                calendar.add(Calendar.DAY_OF_MONTH, -1)
            }
            return stack
        }
    }

    /**
     * Pops the next day, resets the per-day record and flags, then starts the three reads, whose
     * callbacks may run in any order.
     */
    private fun syncNextDay() {
        requestDate = currentStack.pop()
        currentSyncDataFit = SyncDayDataFit()
        // The flags are cleared before any read starts, so a true left over from the previous day
        // cannot let finishIfReady complete early.
        bucketsDone.set(false)
        sleepDone.set(false)
        caloriesDone.set(false)

        val sleepCallback = SleepResultCallback(this)

        // Sleep sessions are read from 19:00 of the previous day to 19:00 of the requested day
        val calendar = Calendar.getInstance()

        calendar.time = requestDate
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        // Only hour and minute are set, so seconds and milliseconds carry over from requestDate.
        // That is midnight for parsed dates but the current time for today's entries.
        calendar.set(Calendar.HOUR_OF_DAY, 19)
        calendar.set(Calendar.MINUTE, 0)

        val start = calendar.timeInMillis

        calendar.time = requestDate
        calendar.set(Calendar.HOUR_OF_DAY, 19)
        calendar.set(Calendar.MINUTE, 0)

        val end = calendar.timeInMillis


        val request = SessionReadRequest.Builder()
            .read(DataType.TYPE_SLEEP_SEGMENT)
            .readSessionsFromAllApps()
            .includeSleepSessions()
            .setTimeInterval(start, end, TimeUnit.MILLISECONDS)
            .build()

        val account = GoogleSignIn.getLastSignedInAccount(context)

        // Without a signed-in account no sleep read starts, and sleepDone is set at once so the
        // day can still finish.
        if (account != null) {
            Fitness.getSessionsClient(context, account).readSession(request)
                .addOnSuccessListener { readResponse -> sleepCallback.onSuccess(readResponse) }
                .addOnFailureListener { exception -> sleepCallback.onFailure(exception) }
        } else {
            sleepDone.set(true)
        }

        // Calories and buckets are read through FitnessHelper, and their callbacks set the two
        // remaining flags.
        FitnessHelper.readCalories(context, requestDate, CaloriesResultCallback(this))

        FitnessHelper.readDailyBuckets(context, requestDate, BucketsResultCallback(this))
    }

    /**
     * This runs in every callback, but does nothing until all three flags are true, which happens
     * in whichever callback finishes last.
     */
    internal fun finishIfReady() {
        if (bucketsDone.get() && sleepDone.get() && caloriesDone.get()) {

            val calendarFormatter =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Sets the day as yyyy-MM-dd text and the device id on the record before the emptiness
            // check.
            val day = calendarFormatter.format(requestDate) ?: ""
            currentSyncDataFit.day = day
            currentSyncDataFit.deviceId = deviceIdPreferences.value

            // Empty records are dropped, but the chain still moves on to the next day.
            if (!currentSyncDataFit.isEmpty()) {

                syncDataFitList.add(currentSyncDataFit)
            }

            if (currentStack.isNotEmpty()) {
                syncNextDay()
            } else {

                // Posts the whole collected list on IO, then notifies the listener once the
                // request returns.
                GlobalScope.launch {
                    val url = context.getString(R.string.url_base_members) + context.getString(R.string.endpoint_set_device_day_data,deviceIdPreferences.value)
                    withContext(Dispatchers.IO) {
                        syncDataFitRepository.setDeviceDataDays(url, syncDataFitList)
                    }
                    listener?.onFinished()
                }
            }
        }
    }
}
