package app.profile.progress

import app.support.NumberFormatter

/** The progress screen's numbers as text, rounded half up to [decimals] places. */
internal fun Double.round(decimals: Int = 0): String = NumberFormatter.round(this, decimals)
