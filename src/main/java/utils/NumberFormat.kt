package utils

import java.math.BigDecimal
import java.math.RoundingMode

/** value rounded half-up to the given number of decimals. */
fun roundToDecimals(decimals: Int, value: Float): Double =
    BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toDouble()

/** The number as shown to the member: no trailing zeros, e.g. 12.50 shows "12.5" and 80.0 "80". */
fun Double.toDisplayText(): String =
    BigDecimal(toString()).stripTrailingZeros().toPlainString()
