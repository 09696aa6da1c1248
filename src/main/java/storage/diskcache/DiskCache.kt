package storage.diskcache

import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/**
 * [FileEntryCache] backed by a [DiskLruCache]. Keys are stored under the hex SHA-256 digest of their UTF-8 bytes.
 * Each entry holds two files: metadata (index 0) and data (index 1).
 */
internal class DiskCache(
    maxSizeBytes: Long,
    directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher,
) : FileEntryCache {

    /**
     * Created eagerly with the cache, so every key lookup shares one DiskLruCache over the same
     * directory and size limit.
     */
    val diskLruCache = DiskLruCache(fileSystem, directory, dispatcher, maxSizeBytes)

    @Throws(IOException::class)
    override fun openSnapshot(key: String): Snapshot? {
        // Hashing gives a fixed-length hex name of 64 characters, so any key string, however long
        // or with any characters, maps to a valid entry name.
        var entry = key.encodeUtf8().sha256().hex()
        // Null means no readable entry exists for this key.
        return diskLruCache.get(entry)?.let(::Snapshot)
    }

    @Throws(IOException::class)
    override fun openEditor(key: String): Editor? {
        // Null means the entry cannot be edited right now.
        var entry = key.encodeUtf8().sha256().hex()
        return diskLruCache.edit(entry)?.let(::Editor)
    }

    class Snapshot(
        val entry: DiskLruCache.Snapshot
    ) : FileEntryCache.Snapshot {

        override val metadata: Path
            get() = entry.file(0)

        override val data: Path
            get() = entry.file(1)

        // Closes the snapshot and opens an editor for the same key while holding the cache lock.
        @Throws(IOException::class)
        override fun closeAndEdit(): Editor? {
            // Null means no editor could be opened for this entry.
            return entry.closeAndEdit()?.let(::Editor)
        }

        @Throws(IOException::class)
        override fun close() {
            entry.close()
        }
    }

    class Editor(
        val entry: DiskLruCache.Editor
    ) {

        @Throws(IOException::class)
        fun abort() {
            // Passing false discards the files written through this editor.
            entry.complete(false)
        }

        // Completes the edit and reopens the entry as a snapshot while holding the cache lock.
        @Throws(IOException::class)
        fun commit(): Snapshot? {
            // Null means the committed entry could not be reopened as a snapshot.
            return entry.commitAndGet()?.let(::Snapshot)
        }

        @get:Throws(IOException::class)
        val data: Path
            get() = entry.file(1)

        @get:Throws(IOException::class)
        val metadata: Path
            get() = entry.file(0)
    }
}
