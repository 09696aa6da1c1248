/*
 * Maps a list index to mapper(items[index]), and the result may be null.
 */
package app.workout.ui4

class ExerciseListItemMapper(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
