/*
 * Applies transform to items[index]. With NullProviderLambda, every result is null.
 */
package app.workout.ui4

class IndexedListMapper(
    private val items: ArrayList<*>,
    private val transform: NullProviderLambda,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(items[index])
}
