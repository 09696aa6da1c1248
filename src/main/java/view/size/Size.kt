/*
 * Immutable pair of width and height dimensions with value equality, where UNSPECIFIED marks both
 * sides as undefined.
 */
package view.size

public class Size(public val width: Dimension, public val height: Dimension) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash combines the two sides in order, so swapping width and height usually changes
        // it.
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    public companion object {
        @JvmField
        val UNSPECIFIED = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
