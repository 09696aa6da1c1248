// Stand-in for MPAndroidChart's OnChartValueSelectedListener: told when an entry is selected or the selection cleared.
package com.github.mikephil.charting.listener

import com.github.mikephil.charting.data.Entry

interface OnChartValueSelectedListener {
    fun onValueSelected(e: Entry?)

    fun onNothingSelected()
}
