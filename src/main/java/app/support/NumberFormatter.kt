package app.support

import java.math.BigDecimal
import java.math.RoundingMode

object NumberFormatter {
    /** value rounded half-up to the decimals, as text in the device's locale (a comma in some). */
    fun round(value: Double, decimals: Int): String =
        String.format("%.${decimals}f", BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP))

    /** Kilograms as pounds. */
    fun toImperialWeight(kilograms: Double): Double = kilograms * 2.20462
}
