/*
 * Combines two callbacks into one that passes each value to the first and then to the second.
 */
package app.functions

class ChainedConsumer<T>(private val firstConsumer: (T) -> Unit,
                         private val secondConsumer: (T) -> Unit
) : (T) -> Unit {
    override fun invoke(t: T) {
        firstConsumer.invoke(t)
        secondConsumer.invoke(t)
    }
}
