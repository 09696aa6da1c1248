/*
 * Renders a month-and-year header with previous and next arrows, a calendar icon and a loading
 * bar, all tinted with one color read from the WeekSelectorAttrs styleable. A single Calendar
 * holds the shown month: the arrows step it by one month, refresh the text and notify the
 * WeekChangeListener, and setSelectedDate moves it to any time. The calendar icon opens a
 * DatePickerDialog at that date, and the dialog hands its picks straight to the listener's
 * onDateSet.
 */
package com.zalnerix.calendaritem

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.proyecto.zapopanalcubo.R
import databinding.ComponentWeekSelectorBinding
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

class WeekSelector(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet),
    View.OnClickListener {

    companion object {
        /**
         * Index of the icon color in the obtained attribute array, which is the first entry of
         * WeekSelectorAttrs.
         */
        const val DEFAULT_INDEX = 0
    }

    private val calendar: Calendar = Calendar.getInstance()
    private var listener: WeekChangeListener? = null
    private val _weekSelectorBinding: ComponentWeekSelectorBinding?
    val weekSelectorBinding: ComponentWeekSelectorBinding
        get() = _weekSelectorBinding!!
    private val dateText: TextView?
    private val progressBar: ProgressBar?

    init {
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.WeekSelectorAttrs)
        // Falls back to black when the attribute is unset.
        val iconColor = ContextCompat.getColor(
            context,
            attributes.getResourceId(DEFAULT_INDEX, android.R.color.black)
        )
        _weekSelectorBinding =
            ComponentWeekSelectorBinding.inflate(LayoutInflater.from(context), null, false)
        val leftArrow: ImageView = weekSelectorBinding.ivLeftArrow
        leftArrow.setOnClickListener(this)
        leftArrow.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        val rightArrow: ImageView = weekSelectorBinding.ivRightArrow
        rightArrow.setOnClickListener(this)
        rightArrow.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        val selectedDateText = weekSelectorBinding.tvSelectedDateText
        // Assigned before updateDateText runs; otherwise the null-safe call would leave the header
        // empty.
        dateText = selectedDateText
        selectedDateText.setTextColor(iconColor)
        updateDateText()
        val calendarIcon: ImageView = weekSelectorBinding.ivCalendar
        calendarIcon.setOnClickListener {
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // The listener is read when the icon is tapped, so one set later still gets the
            // result; if none is set, the dialog reports nothing.
            val datePickerDialog = DatePickerDialog(context, listener, year, month, day)
            datePickerDialog.show()
        }
        calendarIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        val loadingBar = weekSelectorBinding.progressBarLoading
        progressBar = loadingBar
        loadingBar.indeterminateTintList = ColorStateList.valueOf(iconColor)
        addView(weekSelectorBinding.root)
        // The TypedArray must be recycled once its values are read.
        attributes.recycle()
    }

    fun updateDateText() {
        // Produces "<month name> | <year>" from the default locale's month names, then uppercases
        // the first letter so lowercase names such as Spanish ones start capitalized.
        dateText?.text =
            "%s | %s".format(DateFormatSymbols.getInstance().months[calendar.get(Calendar.MONTH)],
                calendar.get(Calendar.YEAR)).capitalize(Locale.getDefault())
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_left_arrow) {
            // Calendar.add keeps the day valid: stepping from the 31st into a 30-day month lands
            // on the 30th.
            calendar.add(Calendar.MONTH, -1)
            updateDateText()
            listener?.onPreviousMonth()
        } else if (v.id == R.id.iv_right_arrow) {
            calendar.add(Calendar.MONTH, 1)
            updateDateText()
            listener?.onNextMonth()
        }
    }

    /** The loading bar shown while a month's data is fetched. */
    val loadingBar: ProgressBar?
        get() = progressBar

    /** Shows the month of [timeInMillis]. */
    fun setSelectedDate(timeInMillis: Long) {
        calendar.timeInMillis = timeInMillis
        updateDateText()
    }

    fun setWeekSelectorListener(listener: WeekChangeListener) {
        this.listener = listener
    }

    interface WeekChangeListener : DatePickerDialog.OnDateSetListener {
        fun onNextMonth()
        fun onPreviousMonth()
    }
}
