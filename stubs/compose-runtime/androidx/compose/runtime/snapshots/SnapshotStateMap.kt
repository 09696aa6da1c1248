// Stand-in for Jetpack Compose runtime: a map whose reads and writes are tracked like a State.
package androidx.compose.runtime.snapshots

import androidx.compose.runtime.StateReaders

class SnapshotStateMap<K, V> : AbstractMutableMap<K, V>() {
    private val map = LinkedHashMap<K, V>()
    private val readers = StateReaders()

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() {
            readers.read()
            // Edits made through these entries skip written() and recompose nothing, unlike the
            // library's map.
            return map.entries
        }

    override fun get(key: K): V? = map[key].also { readers.read() }

    override fun containsKey(key: K): Boolean = map.containsKey(key).also { readers.read() }

    override fun put(key: K, value: V): V? = map.put(key, value).also { readers.written() }

    override fun remove(key: K): V? = map.remove(key).also { readers.written() }

    override fun clear() {
        map.clear()
        readers.written()
    }
}
