/*
 * Turns an (Int) -> Unit callback into a no-argument action that calls it with the stored index.
 */
package ui.components

private class PageSelectAction(index: Int, callback: (Int) -> Unit) : () -> Unit {
    private val callback: (Int) -> Unit

    private val index: Int

    init {
        this.callback = callback
        this.index = index
    }

    override fun invoke() {
        callback(index)
    }
}
