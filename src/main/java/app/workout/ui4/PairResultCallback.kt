package app.workout.ui4

/**
 * The favorite flag and item are fixed when the callback is built.
 */
class PairResultCallback(
    val callback: (Pair<Boolean, TimerType>) -> Unit,
    val isFavorite: Boolean,
    val item: TimerType
) : (TimerType) -> Unit
{
    // The received value is ignored; the captured item is passed on
    override fun invoke(selected: TimerType) {
        // Sends the captured pair no matter which value was received.
        callback(Pair(isFavorite, item))
    }
}
