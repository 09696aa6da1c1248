/*
 * Shows a date picker for the diet form's birth date and reports the chosen date through
 * onDateSetListener. The picker starts on the BIRTHDAY argument, else on date, else on today.
 */
package com.zalnerix.diet.ui.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The birth date picker of the diet form; starts at the stored birthdate (yyyy-MM-dd) or at date (d/M/yyyy). */
class GenerateDietDateFragment : DialogFragment() {

    var onDateSetListener: OnDateSetListener? = null
    var date: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        val stored = arguments?.getString(Constants.BIRTHDAY)
        // A non-empty BIRTHDAY wins even when it fails to parse, and date is then not tried. A
        // parse failure gives null, so the picker opens on today.
        val start = when {
            !stored.isNullOrEmpty() -> runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(stored) }.getOrNull()
            !date.isNullOrEmpty() -> runCatching { SimpleDateFormat("d/M/yyyy", Locale.US).parse(date!!) }.getOrNull()
            else -> null
        }
        start?.let { calendar.time = it }
        // Month arrives 0-based: day 5, month 2 and year Y give the text "5/3/Y", while the raw
        // month 2 is passed on.
        return DatePickerDialog(requireContext(), { _, year, month, day ->
            onDateSetListener?.onDateSet("$day/${month + 1}/$year", day, month, year)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }
}
