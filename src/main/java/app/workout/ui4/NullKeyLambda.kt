package app.workout.ui4

/** Lambda sin captura que siempre devuelve null. */
object NullKeyLambda : Function1<Any?, Any?> {

    /**
     * Returns null for any input, including null.
     */
    override fun invoke(value: Any?): Nothing? = null
}
