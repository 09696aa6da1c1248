package app.buffer

import java.nio.ByteBuffer
import java.nio.ByteOrder

val EMPTY: ByteBuffer = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)

fun copyRange(src: ByteBuffer, destination: ByteBuffer, srcOffset: Int, count: Int, destOffset: Int) {
    // The direct array copy is used only when both buffers expose writable backing arrays;
    // arrayOffset accounts for slices.
    if (src.hasArray() && destination.hasArray() && !src.isReadOnly && !destination.isReadOnly) {
        System.arraycopy(
            src.array(),
            src.arrayOffset() + srcOffset,
            destination.array(),
            destination.arrayOffset() + destOffset,
            count
        )
    } else {
        // Duplicates keep the callers' positions and limits unchanged; the limit restricts the
        // copy to count bytes.
        val srcDup = src.duplicate()
        srcDup.position(srcOffset)
        srcDup.limit(srcOffset + count)

        val destDup = destination.duplicate()
        destDup.position(destOffset)
        destDup.put(srcDup)
    }
}

/**
 * Long-sized variant that narrows each value to Int before delegating.
 */
fun copyRangeLong(src: ByteBuffer, destination: ByteBuffer, srcOffset: Long, count: Long, destOffset: Long) {
    // Each value must fit into an Int; otherwise the conversion failure is reported.
    val offset = if (srcOffset < Int.MAX_VALUE) srcOffset.toInt() else failLongToIntConversion(srcOffset, "offset")
    val length = if (count < Int.MAX_VALUE) count.toInt() else failLongToIntConversion(count, "length")
    val destinationOffset =
        if (destOffset < Int.MAX_VALUE) destOffset.toInt() else failLongToIntConversion(destOffset, "destinationOffset")
    copyRange(src, destination, offset, length, destinationOffset)
}

/** Reports a Long value that does not fit into an Int, naming the argument it was given for. */
fun failLongToIntConversion(value: Long, name: String): Nothing =
    throw IllegalArgumentException("Long value $value of $name doesn't fit into 32-bit integer")
