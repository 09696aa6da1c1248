/*
 * Size resolver that returns the size it was built with on every call, with equality and hash
 * based only on that size.
 */
package view.size

internal class ConstantSizeResolver(val size: Size) : SizeResolver {

    override suspend fun resolveSize(): Size {
        return size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConstantSizeResolver) return false

        return size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
