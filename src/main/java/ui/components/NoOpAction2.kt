package ui.components

/**
 * Shared stateless callback, so defaults that use it all get one instance.
 */
object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
