// Stand-in for Jetpack Compose UI: Modifier chains, kept as a list of elements the plain views read.
package androidx.compose.ui

interface Modifier {
    interface Element : Modifier

    infix fun then(other: Modifier): Modifier = if (other === Modifier) this else CombinedModifier(this, other)

    /** Every element of this chain, outermost first. */
    fun elements(): List<Element> = when (this) {
        is CombinedModifier -> outer.elements() + inner.elements()
        is Element -> listOf(this)
        else -> emptyList()
    }

    companion object : Modifier {
        override fun then(other: Modifier): Modifier = other
        override fun toString() = "Modifier"
    }
}

class CombinedModifier(internal val outer: Modifier, internal val inner: Modifier) : Modifier

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
annotation class ExperimentalComposeUiApi
