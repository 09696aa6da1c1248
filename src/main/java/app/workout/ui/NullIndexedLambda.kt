/*
 * A function that ignores its argument and always returns null.
 */
package app.workout.ui

object NullIndexedLambda : (Any?) -> Any? { override fun invoke(p1: Any?): Any?{ return null } }
