package ui.components

/** Acción que no hace nada. */
object NoOpLambda : () -> Unit {
    /**
     * Empty body, so invoking it has no effect.
     */
    override fun invoke() {}
}
