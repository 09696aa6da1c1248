package utils

import android.widget.EditText
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.roundToInt

private const val CENTIMETERS_PER_INCH = 2.54
private const val POUNDS_PER_KILOGRAM = 2.20462

/** The value rounded half-up to [decimals] decimals. */
fun Double.roundTo(decimals: Int): Double = BigDecimal(toString()).setScale(decimals, RoundingMode.HALF_UP).toDouble()

/** The value rounded half-up to [decimals] decimals. */
fun Float.roundToDouble(decimals: Int): Double = roundToDecimals(decimals, this)

/** The number in the device's locale, with up to two decimals and none when whole: 80.0 shows "80". */
fun Double.toDecimalString(): String = DecimalFormat("0.##").format(this)

fun Float.kilogramsToPounds(): Double = toDouble() * POUNDS_PER_KILOGRAM

/** A height as feet and inches in one number: the feet, then the inches as hundredths (170 cm gives 5.07, 5 ft 7 in). */
fun Double.centimetersToFeet(): Double {
    val totalInches = (this / CENTIMETERS_PER_INCH).roundToInt()
    return totalInches / 12 + (totalInches % 12) / 100.0
}

/** The height typed in feet and inches, in whole centimetres; an empty field counts as zero. */
fun feetAndInchesToCentimeters(feet: EditText, inches: EditText): Int =
    ((toIntValue(feet) * 12 + toIntValue(inches)) * CENTIMETERS_PER_INCH).roundToInt()

/** The whole number typed in the field, or 0 when it is empty or not a number. */
fun toIntValue(field: EditText): Int = field.text.toString().trim().toIntOrNull() ?: 0

/** The number typed in the field (a decimal comma is accepted), or 0 when it is empty or not a number. */
fun toDoubleValue(field: EditText): Double = field.text.toString().trim().replace(',', '.').toDoubleOrNull() ?: 0.0

/** The weight typed in the field in kilograms: pounds are converted when the member uses imperial units. */
fun EditText.toKilogramsValue(isImperial: Boolean): Double =
    toDoubleValue(this).let { if (isImperial) it / POUNDS_PER_KILOGRAM else it }
