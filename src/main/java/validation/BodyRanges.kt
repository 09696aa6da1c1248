package validation

import app.support.ShapeConstants

/** The body measures a member may enter: height in centimetres, weight in kilograms (the app's shape bounds). */
object BodyRanges {
    val heightRange: IntRange = ShapeConstants.IntBounds
    val weightRange: ClosedFloatingPointRange<Double> =
        ShapeConstants.TextBounds.start.toDouble()..ShapeConstants.TextBounds.endInclusive.toDouble()
}
