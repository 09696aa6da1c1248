/*
 * Holds one inclusive Int range, 200 through 300.
 */
package app.support

object DimensionConstants {
    val SearchMinMaxSize = 200..300
}
