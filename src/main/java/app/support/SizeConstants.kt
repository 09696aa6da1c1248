package app.support

import ws.d_2

/**
 * Size limits; SizingPrecision is an inclusive range, 100 to 200.
 */
object SizeConstants {
    val TextBounds = d_2()
    val SizingPrecision = 100..200
}
