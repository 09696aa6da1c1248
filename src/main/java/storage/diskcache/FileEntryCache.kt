package storage.diskcache

import java.io.Closeable
import okio.FileSystem
import okio.Path

/**
 * A cache of files on disk: each key holds a metadata file and a data file, read through a
 * snapshot and written through an editor.
 */
internal interface FileEntryCache {

    val fileSystem: FileSystem

    /** The entry of [key] for reading, or null when none is readable. */
    fun openSnapshot(key: String): Snapshot?

    /** An editor of [key]'s entry, or null when the entry is being edited or read. */
    fun openEditor(key: String): DiskCache.Editor?

    interface Snapshot : Closeable {
        val metadata: Path
        val data: Path

        /** Closes this snapshot and opens an editor of the same entry. */
        fun closeAndEdit(): DiskCache.Editor?
    }
}
