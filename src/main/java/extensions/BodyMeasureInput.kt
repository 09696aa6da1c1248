package extensions

import android.widget.EditText
import kotlin.math.roundToInt

private fun EditText.number(): Double =
    text?.toString()?.trim()?.replace(",", ".")?.replace("-", "")?.toDoubleOrNull() ?: 0.0

/** The weight typed in kilograms, or in pounds when imperial (returned in kilograms). */
fun EditText.toDouble(imperial: Boolean): Double =
    if (imperial) number() * POUND_IN_KG else number()

/** The height typed in centimetres, rounded. */
fun EditText.toCentimeters(): Int = number().roundToInt()

/** The height typed as feet here and inches in the other field, in centimetres. */
fun EditText.toInches(inches: EditText): Int = ((number() * 12 + inches.number()) * INCH_IN_CM).roundToInt()

private const val POUND_IN_KG = 0.45359237
private const val INCH_IN_CM = 2.54
