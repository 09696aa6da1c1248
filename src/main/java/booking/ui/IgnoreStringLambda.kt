/*
 * Shared (String) -> Unit callback that discards the string it receives.
 */
package booking.ui

internal object IgnoreStringLambda : (String) -> Unit {
    override fun invoke(
        it: String
    ) {
    }
}
