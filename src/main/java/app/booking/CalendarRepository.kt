/*
 * Builds booking-service URLs from string resources and fetches calendar data and booking types
 * through CalendarAppApi. Each outcome is wrapped in Resource, so callers get Success or Failure
 * and never a thrown exception. getCalendarApp reshapes a yyyy-MM-dd date before putting it in the
 * URL. getCalendarBookingTypes trims the response into UI models.
 */
package app.booking

import android.content.Context
import app.api.CalendarAppApi
import app.common.result.Resource
import app.common.getBaseUrl as resolveString
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.CalendarData
import com.zalnerix.common.entities.api.booking.calendarbookingtype.CalendarBookingTypes
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarRepository(
    private val context: Context,
    private val calendarAppApi: CalendarAppApi
) {
    suspend fun getCalendarApp(date: String): Resource<CalendarData?> {
        try {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // An unparseable string throws ParseException, which the catch below turns into
            // Failure; a null result also yields Failure, with a bare Throwable.
            val d = format.parse(date) ?: return Resource.Failure(error = Throwable())
            val cal = Calendar.getInstance()
            cal.time = d
            var dayOfMonth = cal[Calendar.DAY_OF_MONTH].toString()
            // Pads single-digit days, so day 5 becomes "05".
            if (cal[Calendar.DAY_OF_MONTH] < 10) {
                dayOfMonth = "0$dayOfMonth"
            }
            var month = (cal[Calendar.MONTH] + 1).toString()
            // Calendar.MONTH is zero-based, so indexes 0 to 8 are months 1 to 9 and need padding;
            // for example, index 2 gives "03".
            if (cal[Calendar.MONTH] < 9) {
                month = "0$month"
            }
            val year = cal[Calendar.YEAR].toString()
            // For day 5 of month index 2, this gives "year/03/05", with slashes instead of the
            // input's dashes.
            val formatDate = "$year/$month/$dayOfMonth"
            val url =
                context.resolveString(R.string.url_base_booking) + context.resources.getString(R.string.endpoint_calendar_app, formatDate, formatDate)
            val response = calendarAppApi.getCalendarApp(url).await()
            return Resource.Success(response)
        } catch (e: Exception) {
            return Resource.Failure(error = e)
        }
    }

    suspend fun getCalendarBookingTypes(): Resource<List<CalendarBookingType>> {
        return try {
            val url =
                context.resolveString(R.string.url_base_booking) + context.getString(R.string.endpoint_calendar_app_types)
            val calendarBookingTypes: CalendarBookingTypes = calendarAppApi.getCalendarBookingTypes(url).await()
            // Entries with no translations are dropped so that the [0] lookup in the mapping below
            // cannot go out of bounds.
            val calendarBookingTypeList =
                calendarBookingTypes.filter { calendarBookingTypeResponseItem ->
                    calendarBookingTypeResponseItem.activitiesGroupTranslate.isNotEmpty()
                }
            // Only the first translation of each entry is used as the display text.
            val calendarBookingTypeUI = calendarBookingTypeList.map { responseItem ->
                CalendarBookingType(
                    responseItem.activityGroupCenterBasic.id,
                    responseItem.activitiesGroupTranslate[0].translate
                )
            }
            Resource.Success(data = calendarBookingTypeUI)
        } catch (e: Exception) {
            Resource.Failure(error = e)
        }
    }
}
