package app.shop.adapter

import android.content.Context
import app.support.NumberFormatter

/** A price as the shop shows it: rounded half-up to the decimals, in the device's locale. */
internal fun Context.roundPrice(value: Double, decimals: Int): String = NumberFormatter.round(value, decimals)
