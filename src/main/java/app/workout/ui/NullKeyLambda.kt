/*
 * Ignores its single argument and returns null on every call.
 */
package app.workout.ui

object NullKeyLambda : (Any?) -> Any? { override fun invoke(p1: Any?): Any?{ return null } }
