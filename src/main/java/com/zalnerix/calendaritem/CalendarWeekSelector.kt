/*
 * Shows a seven-day strip with a month/year header, two arrows and a date-picker icon, and tracks
 * one selected day. The selection is not kept in a field: it is whichever ItemDaySelector has its
 * bar indicator VISIBLE, and getDaySelected reads the date back from that view. setSelectedDate,
 * the arrows and onDateSet each move a Calendar back to the configured first weekday. updateDays
 * then stamps seven consecutive dates onto the items and marks one by index. setArrayMonthsName
 * must be called before any date is shown, because formatMonthYear indexes the lateinit
 * monthNames.
 */
package com.zalnerix.calendaritem

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.ActionListener
import app.listeners.MessageListener
import app.ui.binding4.CalendarWeekSelectorBinding
import com.proyecto.zapopanalcubo.R
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import androidx.core.content.ContextCompat
import weekdays.firstDayOfWeek

class CalendarWeekSelector @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet), View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Gets the selected date string from selectDayIndex. When it is also an ActionListener, the
     * left arrow calls onClose and the right arrow calls onRefresh.
     */
    private var listener: MessageListener? = null
    /**
     * When true, onClick returns at once and ignores arrow and day taps. The calendar icon has its
     * own lambda listener and is not affected.
     */
    private val isLocked: AtomicBoolean = AtomicBoolean(false)
    private val binding: CalendarWeekSelectorBinding?
    val calendarWeekSelectorBinding: CalendarWeekSelectorBinding
        get() = binding!!
    private val itemDays: List<ItemDaySelector>
    private val tvSelectedDateText: TextView
    /**
     * Indexed by Calendar.MONTH (0 for the first month), so it needs twelve entries. Reading it
     * before setArrayMonthsName throws.
     */
    private lateinit var monthNames: ArrayList<String>
    /**
     * Passed to firstDayOfWeek to get the Calendar constant that starts the week. setSelectedDate
     * sets it, and every later navigation reuses it.
     */
    private var firstDayEnum = 1

    init {
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.CalendarWeekSelector)
        // Styleable index 1 holds a color resource id, black by default. The resolved color tints
        // the arrows, the icon and the header text, and the raw id goes to each day item.
        val color =
            obtainStyledAttributes.getResourceId(1, android.R.color.black)
        val intColor = ContextCompat.getColor(context, color)
        val inflaterView =
            LayoutInflater.from(context).inflate(R.layout.component_calendar_week_selector, null, false)

        // Finds a required child of the inflated layout or fails with the missing id's name
        fun <T : View> requireView(id: Int): T = inflaterView.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + inflaterView.resources.getResourceName(id))

        // The binding is built by hand from the inflated layout, so any missing id throws while
        // the view is being constructed.
        binding = CalendarWeekSelectorBinding(
            inflaterView as ConstraintLayout,
            requireView(R.id.itemDay1),
            requireView(R.id.itemDay2),
            requireView(R.id.itemDay3),
            requireView(R.id.itemDay4),
            requireView(R.id.itemDay5),
            requireView(R.id.itemDay6),
            requireView(R.id.itemDay7),
            requireView(R.id.iv_calendar),
            requireView(R.id.iv_left_arrow),
            requireView(R.id.iv_right_arrow),
            requireView(R.id.ly_header_selector),
            requireView(R.id.tv_selected_date_text),
        )
        // The order of this list defines the index used everywhere: position 0 is the first day of
        // the week and 6 is the last.
        itemDays = listOf(
            calendarWeekSelectorBinding.itemDay1,
            calendarWeekSelectorBinding.itemDay2,
            calendarWeekSelectorBinding.itemDay3,
            calendarWeekSelectorBinding.itemDay4,
            calendarWeekSelectorBinding.itemDay5,
            calendarWeekSelectorBinding.itemDay6,
            calendarWeekSelectorBinding.itemDay7,
        )
        // This call must come after itemDays is assigned, because it iterates that list.
        setTintItemDays(color)
        tvSelectedDateText = calendarWeekSelectorBinding.tvSelectedDateText
        with(calendarWeekSelectorBinding) {
            ivLeftArrow.let {
                it.setOnClickListener(this@CalendarWeekSelector)
                it.setColorFilter(intColor, PorterDuff.Mode.SRC_IN)
            }
            ivRightArrow.let {
                it.setOnClickListener(this@CalendarWeekSelector)
                it.setColorFilter(intColor, PorterDuff.Mode.SRC_IN)
            }
            tvSelectedDateText.setTextColor(intColor)
            ivCalendar.let {
                it.setOnClickListener {
                    // Does nothing while no day is selected, for example before setSelectedDate
                    // has run.
                    val daySelected = getDaySelected() ?: return@setOnClickListener
                    daySelected.firstDayOfWeek = Calendar.MONDAY
                    // The dialog opens on the selected day, and the picked date comes back through
                    // onDateSet.
                    val datePickerDialog = DatePickerDialog(
                        context,
                        this@CalendarWeekSelector,
                        daySelected.get(Calendar.YEAR),
                        daySelected.get(Calendar.MONTH),
                        daySelected.get(Calendar.DAY_OF_MONTH)
                    )
                    datePickerDialog.show()
                }
                it.setColorFilter(intColor, PorterDuff.Mode.SRC_IN)
            }
            // When styleable index 0 is true, the whole header row is hidden: arrows, calendar
            // icon and month text.
            if (obtainStyledAttributes.getBoolean(0, false)) {
                lyHeaderSelector.visibility = GONE
            }
            itemDays.forEach {
                it.setOnClickListener(this@CalendarWeekSelector)
            }
        }
        this.addView(calendarWeekSelectorBinding.root)
        obtainStyledAttributes.recycle()
    }

    private fun setTintItemDays(colorRes: Int) = itemDays.forEach {
        it.setSelectorColor(colorRes)
    }

    /**
     * For MONTH 2 and YEAR Y, returns monthNames[2] followed by " | Y".
     */
    fun formatMonthYear(calendar: Calendar): String? {
        val monthName = monthNames[calendar.get(Calendar.MONTH)]
        val year = calendar.get(Calendar.YEAR)
        return "$monthName | $year"
    }

    /**
     * The index is the date's position in the week. With a Monday start, DAY_OF_WEEK 2 (Monday)
     * gives 0 and 1 (Sunday) gives 6. Otherwise the index is DAY_OF_WEEK - 1, running from Sunday
     * 0 to Saturday 6.
     */
    fun setSelectedDate(date: Date, firstDayEnum: Int) {
        this.firstDayEnum = firstDayEnum
        val calendar = Calendar.getInstance()
        calendar.time = date

        val index = when (firstDayOfWeek(this.firstDayEnum) == Calendar.MONDAY) {
            true -> when (calendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                true -> 6
                else -> calendar[Calendar.DAY_OF_WEEK] - 2
            }
            else -> calendar[Calendar.DAY_OF_WEEK] - 1
        }
        val firstDayOfWeek = firstDayOfWeek(this.firstDayEnum)
        // Requires firstDayOfWeek to return a Calendar day constant from 1 to 7. The loop then
        // steps back at most six days.
        while (calendar[Calendar.DAY_OF_WEEK] != firstDayOfWeek) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        }
        // Passing false sets the week without sending anything to the listener.
        updateDays(calendar, index, false)
    }

    /**
     * Fills the items with seven consecutive dates starting at cal and advances the caller's cal
     * in place by seven days. A null or out-of-range index leaves no item selected, so the header
     * and listener are left untouched.
     */
    fun updateDays(cal: Calendar, index: Int?, isSelectTitleDate: Boolean) {
        for (itemDaySelector in itemDays) {
            itemDaySelector.setDate(cal)
            val isSelected = index == itemDays.indexOf(itemDaySelector)
            itemDaySelector.barIndicator.visibility = when (isSelected) {
                true -> View.VISIBLE
                else -> View.INVISIBLE
            }
            itemDaySelector.background = if (isSelected) {
                itemDaySelector.resources.getDrawable(android.R.color.white, null)
            } else {
                null
            }
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }
        val daySelected = getDaySelected() ?: return
        tvSelectedDateText.text = formatMonthYear(daySelected)
        // When true, the selection goes through selectDayIndex again, which also sends the date
        // string to the listener.
        if (isSelectTitleDate) {
            val indexSelectedTitle = when (firstDayOfWeek(firstDayEnum) == Calendar.MONDAY) {
                true -> when (daySelected[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                    true -> 6
                    else -> daySelected[Calendar.DAY_OF_WEEK] - 2
                }
                else -> daySelected[Calendar.DAY_OF_WEEK] - 1
            }
            selectDayIndex(indexSelectedTitle)
        }
    }

    /**
     * Gives the item at index the indicator and a white background and clears the others. Any
     * index outside 0–6 clears every item, and then neither the header nor the listener is
     * updated.
     */
    fun selectDayIndex(index: Int) {
        for (itemDaySelector in itemDays) {
            val isSelected = itemDays.indexOf(itemDaySelector) == index
            itemDaySelector.barIndicator.visibility = when (isSelected) {
                true -> View.VISIBLE
                else -> View.INVISIBLE
            }
            itemDaySelector.background = if (isSelected) {
                itemDaySelector.resources.getDrawable(android.R.color.white, null)
            } else {
                null
            }
        }
        val daySelectedString = getDaySelectedString()
        val daySelected = getDaySelected()
        if (daySelected != null) {
            tvSelectedDateText.text = formatMonthYear(daySelected)
        }
        if (daySelectedString != null) {
            listener?.onMessage(daySelectedString)
        }
    }

    /**
     * Because the selection is derived from indicator visibility, the first visible item would win
     * if more than one were visible.
     */
    fun getDaySelected(): Calendar? = itemDays.find { it.barIndicator.visibility == View.VISIBLE }?.getDateAssigned()

    fun getDaySelectedString(): String? =
        itemDays.find { it.barIndicator.visibility == View.VISIBLE }?.getDateAssignedString()

    override fun onClick(v: View) {
        if (isLocked.get()) return
        if (v.id == R.id.iv_left_arrow) {
            val daySelected = getDaySelected() ?: return
            // Moves exactly one week from the selected day, so the weekday and its index stay the
            // same. Example with a Monday start: Wednesday (DAY_OF_WEEK 4) gives index 2, the
            // calendar rewinds two days to Monday, and updateDays marks item 2.
            daySelected.add(Calendar.DAY_OF_WEEK, -7)
            val indexSelectedLeft = when (firstDayOfWeek(firstDayEnum) == Calendar.MONDAY) {
                true -> when (daySelected[Calendar.DAY_OF_WEEK]) {
                    Calendar.SUNDAY -> 6
                    else -> daySelected[Calendar.DAY_OF_WEEK] - 2
                }
                else -> daySelected[Calendar.DAY_OF_WEEK] - 1
            }
            val day = firstDayOfWeek(firstDayEnum)
            while (daySelected[Calendar.DAY_OF_WEEK] != day) {
                daySelected.add(Calendar.DAY_OF_MONTH, -1)
            }
            updateDays(daySelected, indexSelectedLeft, true)
            // By the time this runs, updateDays has already sent the new date through onMessage.
            if (listener is ActionListener) {
                (listener as ActionListener).onClose()
            }
            return
        }
        if (v.id == R.id.iv_right_arrow) {
            val daySelected = getDaySelected() ?: return
            // Mirrors the left arrow, one week forward. Rewinding to the week start still steps
            // backwards.
            daySelected.add(Calendar.DAY_OF_WEEK, 7)
            val indexSelectedRight = when (firstDayOfWeek(firstDayEnum) == Calendar.MONDAY) {
                true -> when (daySelected[Calendar.DAY_OF_WEEK]) {
                    Calendar.SUNDAY -> 6
                    else -> daySelected[Calendar.DAY_OF_WEEK] - 2
                }
                else -> daySelected[Calendar.DAY_OF_WEEK] - 1
            }
            val day = firstDayOfWeek(firstDayEnum)
            while (daySelected[Calendar.DAY_OF_WEEK] != day) {
                daySelected.add(Calendar.DAY_OF_MONTH, -1)
            }
            updateDays(daySelected, indexSelectedRight, true)
            if (listener is ActionListener) {
                (listener as ActionListener).onRefresh()
            }
            return
        } else {
            // Any other click comes from one of the seven day items, the only other views given
            // this listener; the calendar icon uses its own lambda.
            val dateAssigned = (v as ItemDaySelector).getDateAssigned()
            val indexSelected = when (firstDayOfWeek(firstDayEnum)) {
                Calendar.MONDAY -> when (dateAssigned[Calendar.DAY_OF_WEEK]) {
                    Calendar.SUNDAY -> 6
                    else -> dateAssigned[Calendar.DAY_OF_WEEK] - 2
                }
                else -> dateAssigned[Calendar.DAY_OF_WEEK] - 1
            }
            selectDayIndex(indexSelected)
        }
    }

    /**
     * The month from the dialog is zero-based, as Calendar.set expects. Only year, month and day
     * are set, so the current time of day is kept.
     */
    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        val index = when (firstDayOfWeek(firstDayEnum) == Calendar.MONDAY) {
            true -> when (calendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                true -> 6
                else -> calendar[Calendar.DAY_OF_WEEK] - 2
            }
            else -> calendar[Calendar.DAY_OF_WEEK] - 1
        }
        val day = firstDayOfWeek(firstDayEnum)
        while (calendar[Calendar.DAY_OF_WEEK] != day) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        }
        // Shows the week containing the picked date, selects that date and reports it to the
        // listener.
        updateDays(calendar, index, true)
    }

    /**
     * Passes the same list to each day item, which uses it for its weekday letter.
     */
    fun setArrayLetterDays(letterDays: ArrayList<String>) {
        itemDays.forEach {
            it.setListLetters(letterDays)
        }
    }

    fun setArrayMonthsName(months: ArrayList<String>) {
        monthNames = months
    }

    fun setCalendarWeekSelectorListener(listener: MessageListener) {
        this.listener = listener
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
