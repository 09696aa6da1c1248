// Stand-in for Jetpack Compose runtime: a list whose reads and writes are tracked like a State.
package androidx.compose.runtime.snapshots

import androidx.compose.runtime.StateReaders

class SnapshotStateList<T> : AbstractMutableList<T>() {
    private val items = ArrayList<T>()
    private val readers = StateReaders()

    override val size: Int get() = items.size.also { readers.read() }

    override fun get(index: Int): T = items[index].also { readers.read() }

    override fun add(index: Int, element: T) {
        items.add(index, element)
        readers.written()
    }

    override fun removeAt(index: Int): T = items.removeAt(index).also { readers.written() }

    override fun set(index: Int, element: T): T = items.set(index, element).also { readers.written() }
}
