/*
 * Reuses the ShapeConstants.TextBounds range object and adds one Int range.
 */
package app.support

object SizeConstants {
    val TextBounds = ShapeConstants.TextBounds
    val SizingPrecision = 100..200
}
