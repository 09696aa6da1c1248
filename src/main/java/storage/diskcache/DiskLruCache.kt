package storage.diskcache

import java.io.Closeable
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.Path

/**
 * A size-bounded cache of files in [directory]. Each entry holds [valueCount] files named
 * `<key>.<index>`; an edit writes `<key>.<index>.tmp` files that replace them on commit. When the
 * files take more than [maxSize] bytes, the least recently used entries are removed on [dispatcher].
 * Entries already on disk are taken up again when the cache is made.
 */
internal class DiskLruCache(
    private val fileSystem: FileSystem,
    private val directory: Path,
    dispatcher: CoroutineDispatcher,
    private val maxSize: Long,
    private val valueCount: Int = 2,
) {

    private val lock = Any()
    private val entries = LinkedHashMap<String, Entry>(0, 0.75f, true)
    private val cleanupScope = CoroutineScope(SupervisorJob() + dispatcher)
    private var size = 0L

    init {
        require(maxSize > 0L) { "maxSize <= 0" }
        require(valueCount > 0) { "valueCount <= 0" }
        fileSystem.createDirectories(directory)
        readDirectory()
    }

    /** The readable entry of [key], or null. The entry's files stay in place until the snapshot is closed. */
    fun get(key: String): Snapshot? = synchronized(lock) {
        val entry = entries[key] ?: return null
        if (!entry.readable || entry.zombie) return null
        if (entry.cleanFiles.any { !fileSystem.exists(it) }) {
            removeEntry(entry)
            return null
        }
        entry.lockingSnapshotCount++
        Snapshot(entry)
    }

    /** An editor of [key]'s entry, or null while the entry is being edited or read. */
    fun edit(key: String): Editor? = synchronized(lock) {
        var entry = entries[key]
        if (entry?.currentEditor != null || (entry?.lockingSnapshotCount ?: 0) > 0) return null
        if (entry == null) {
            entry = Entry(key)
            entries[key] = entry
        }
        Editor(entry).also { entry.currentEditor = it }
    }

    /** Removes [key]'s entry; returns false when there was none. */
    fun remove(key: String): Boolean = synchronized(lock) {
        val entry = entries[key] ?: return false
        removeEntry(entry)
        true
    }

    fun size(): Long = synchronized(lock) { size }

    private fun readDirectory() {
        val names = fileSystem.list(directory).map { it.name }.toSet()
        for (name in names) {
            if (name.endsWith(".tmp")) {
                fileSystem.delete(directory / name)
                continue
            }
            if (!name.endsWith(".0")) continue
            val entry = Entry(name.removeSuffix(".0"))
            if (entry.cleanFiles.all { it.name in names }) {
                entry.cleanFiles.forEachIndexed { i, file ->
                    entry.lengths[i] = fileSystem.metadataOrNull(file)?.size ?: 0L
                }
                entry.readable = true
                size += entry.lengths.sum()
                entries[entry.key] = entry
            }
        }
        trimToSize()
    }

    private fun completeEdit(editor: Editor, success: Boolean): Unit = synchronized(lock) {
        val entry = editor.entry
        check(entry.currentEditor == editor) { "the edit is already complete" }
        val written = success && entry.dirtyFiles.all { fileSystem.exists(it) }
        if (written && !entry.zombie) {
            for (i in 0 until valueCount) {
                val dirty = entry.dirtyFiles[i]
                val clean = entry.cleanFiles[i]
                fileSystem.atomicMove(dirty, clean)
                val oldLength = entry.lengths[i]
                val newLength = fileSystem.metadataOrNull(clean)?.size ?: 0L
                entry.lengths[i] = newLength
                size += newLength - oldLength
            }
            entry.readable = true
        } else {
            entry.dirtyFiles.forEach { fileSystem.delete(it) }
        }
        entry.currentEditor = null
        if (entry.zombie) {
            removeEntry(entry)
        } else if (!entry.readable) {
            entries.remove(entry.key)
        }
        if (size > maxSize) {
            cleanupScope.launch { synchronized(lock) { trimToSize() } }
        }
    }

    /** Removes the least recently used entries until the files fit in maxSize. */
    private fun trimToSize() {
        while (size > maxSize) {
            val eldest = entries.values.firstOrNull { !it.zombie && it.currentEditor == null } ?: return
            removeEntry(eldest)
        }
    }

    /** An entry still being read or edited is marked and its files removed once that ends. */
    private fun removeEntry(entry: Entry) {
        if (entry.lockingSnapshotCount > 0 || entry.currentEditor != null) {
            entry.zombie = true
            return
        }
        for (i in 0 until valueCount) {
            fileSystem.delete(entry.cleanFiles[i])
            fileSystem.delete(entry.dirtyFiles[i])
            size -= entry.lengths[i]
            entry.lengths[i] = 0L
        }
        entries.remove(entry.key)
    }

    internal inner class Entry(val key: String) {
        val lengths = LongArray(valueCount)
        val cleanFiles = List(valueCount) { directory / "$key.$it" }
        val dirtyFiles = List(valueCount) { directory / "$key.$it.tmp" }
        var readable = false
        var zombie = false
        var currentEditor: Editor? = null
        var lockingSnapshotCount = 0
    }

    inner class Snapshot internal constructor(private val entry: Entry) : Closeable {
        private var closed = false

        fun file(index: Int): Path {
            check(!closed) { "snapshot is closed" }
            return entry.cleanFiles[index]
        }

        override fun close() {
            synchronized(lock) { release() }
        }

        /** Closes this snapshot and opens an editor of its entry, with no other edit in between. */
        fun closeAndEdit(): Editor? = synchronized(lock) {
            release()
            edit(entry.key)
        }

        private fun release() {
            if (closed) return
            closed = true
            entry.lockingSnapshotCount--
            if (entry.lockingSnapshotCount == 0 && entry.zombie) removeEntry(entry)
        }
    }

    inner class Editor internal constructor(internal val entry: Entry) {
        private var done = false

        /** The file to write value [index] into; it is created empty when missing. */
        fun file(index: Int): Path = synchronized(lock) {
            check(!done) { "editor is closed" }
            val file = entry.dirtyFiles[index]
            if (!fileSystem.exists(file)) fileSystem.write(file) {}
            file
        }

        /** Commits the written files when [success], else discards them. */
        @Throws(IOException::class)
        fun complete(success: Boolean) {
            synchronized(lock) {
                check(!done) { "editor is closed" }
                done = true
                completeEdit(this, success)
            }
        }

        fun commit() = complete(true)

        fun abort() = complete(false)

        /** Commits and opens the entry for reading, with no other edit in between. */
        fun commitAndGet(): Snapshot? = synchronized(lock) {
            commit()
            get(entry.key)
        }
    }
}
