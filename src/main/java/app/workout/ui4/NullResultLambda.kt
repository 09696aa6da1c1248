/*
 * Ignores its single argument, of any type, and always returns null.
 */
package app.workout.ui4

val NullResultLambda: (Any?) -> Any? = { null }
