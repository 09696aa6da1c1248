/*
 * Declares how callers acquire a ByteBuffer of some capacity and release it.
 */
package app.buffer

import java.nio.ByteBuffer

interface BufferAllocator {
    fun acquire(capacity: Int): ByteBuffer

    fun release(buffer: ByteBuffer)
}
