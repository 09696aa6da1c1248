package view.size

public sealed class Dimension {
    public data class Pixels(val px: Int) : Dimension() {
        init {
            // Only positive pixel counts are allowed; zero or negative throws
            // IllegalArgumentException.
            require(px > 0) { "px must be > 0." }
        }

        override fun toString() = "$px"
    }

    /**
     * Indicates that we were unable to compute the size of the layout.
     */
    public object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }
}
