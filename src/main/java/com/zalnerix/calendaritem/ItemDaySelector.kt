/*
 * Displays one calendar day as a two-digit day number and a weekday letter, plus a bar indicator
 * for selection styling. A caller supplies the weekday letters with setListLetters, then a date
 * with setDate, which stores its milliseconds and fills both texts. The getters rebuild that
 * stored date as a Calendar or as a yyyy-MM-dd string.
 */
package com.zalnerix.calendaritem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import databinding.ItemDayLayoutBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ItemDaySelector(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private lateinit var listLetters: ArrayList<String>
    private var assignedDate: Long? = null
    /**
     * Inflated without a parent and attached in init through addView.
     */
    private val _itemDaySelectorBinding: ItemDayLayoutBinding? =
        ItemDayLayoutBinding.inflate(LayoutInflater.from(context), null, false)
    val itemDaySelectorBinding: ItemDayLayoutBinding
        get() = _itemDaySelectorBinding!!
    private val dayLetterText: TextView
    private val dayNumberText: TextView
    val barIndicator: LinearLayout

    init {
        dayLetterText = itemDaySelectorBinding.txtLetterDay
        dayNumberText = itemDaySelectorBinding.txtNumberDay
        barIndicator = itemDaySelectorBinding.lyBarIndicator

        addView(itemDaySelectorBinding.root)
    }

    // listLetters starts on Monday, Calendar's week starts on Sunday
    private fun setDayLetter(dayOfWeek: Int) {
        // setListLetters must run first, because reading the uninitialized lateinit list throws;
        // the list needs at least seven entries.
        val dayLetter: CharSequence = when (dayOfWeek) {
            Calendar.SUNDAY -> listLetters[6]
            Calendar.MONDAY -> listLetters[0]
            Calendar.TUESDAY -> listLetters[1]
            Calendar.WEDNESDAY -> listLetters[2]
            Calendar.THURSDAY -> listLetters[3]
            Calendar.FRIDAY -> listLetters[4]
            Calendar.SATURDAY -> listLetters[5]
            else -> ""
        }
        dayLetterText.text = dayLetter
    }

    private fun setDayNumber(dayOfMonth: Int) {
        // Pads single digits, so 5 becomes "05" while 12 stays "12".
        val dayNumber = if (dayOfMonth.toString().length < 2) {
            "0$dayOfMonth"
        } else {
            dayOfMonth.toString()
        }
        dayNumberText.text = dayNumber
    }

    fun setDate(calendar: Calendar) {
        assignedDate = calendar.timeInMillis
        setDayNumber(calendar.get(Calendar.DAY_OF_MONTH))
        setDayLetter(calendar.get(Calendar.DAY_OF_WEEK))
    }

    fun getDateAssigned(): Calendar {
        val calendar = Calendar.getInstance()
        // Throws if setDate was never called, since assignedDate starts as null;
        // getDateAssignedString has the same precondition.
        calendar.timeInMillis = assignedDate!!
        return calendar
    }

    fun getDateAssignedString(): String {
        return simpleDateFormat.format(Date(assignedDate!!))
    }

    fun setListLetters(list: ArrayList<String>) {
        listLetters = list
    }

    fun setSelectorColor(color: Int) {
        // The argument is passed to getDrawable, so it must be a drawable resource id rather than
        // a color value.
        barIndicator.background = resources.getDrawable(color, null)
    }
}
