/*
 * Pairs each interval phase with a title string resource and a timer color resource.
 */
package app.intervals

import com.proyecto.zapopanalcubo.R

enum class IntervalKind(val labelRes: Int, val colorRes: Int) {
    DOWNCOUNT(R.string.txt_countdown, R.color.status_yellow),
    EXECUTE(R.string.txt_execute, R.color.corporate_color),
    RESTTIME(R.string.txt_resttime, R.color.dark_gray_tint_icon)
}
