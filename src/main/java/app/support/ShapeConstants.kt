/*
 * Groups one Int range and four inclusive Float ranges as shared constants.
 */
package app.support

object ShapeConstants {
    val IntBounds = 100..290
    val TextBounds = 1.0f..200.9f
    val BorderBounds = 1.0f..200.9f
    val NarrowBounds = 1.0f..99.9f
    val MidBounds = 1.0f..149.9f
}
