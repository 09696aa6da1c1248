package workout.ui

object NullMapper2 : Function1<Any?, Any?> {
	/**
	 * Maps any input, including null, to null.
	 */
	override fun invoke(p1: Any?): Any? {
		return null
	}
}
