// Stand-in for Jetpack Compose UI text: font weights, styles and resource font families.
package androidx.compose.ui.text.font

@JvmInline
value class FontWeight(val weight: Int) : Comparable<FontWeight> {
    override fun compareTo(other: FontWeight) = weight.compareTo(other.weight)

    companion object {
        val Thin = FontWeight(100)
        val ExtraLight = FontWeight(200)
        val Light = FontWeight(300)
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)
        val Bold = FontWeight(700)
        val ExtraBold = FontWeight(800)
        val Black = FontWeight(900)
    }
}

@JvmInline
value class FontStyle(val value: Int) {
    companion object {
        val Normal = FontStyle(0)
        val Italic = FontStyle(1)
    }
}

class Font(val resId: Int, val weight: FontWeight = FontWeight.Normal, val style: FontStyle = FontStyle.Normal)

open class FontFamily internal constructor(val fonts: List<Font>) {
    companion object {
        /**
         * Each generic family here holds no fonts and differs only by identity; in Compose each
         * names a system typeface.
         */
        val Default = FontFamily(emptyList())
        val SansSerif = FontFamily(emptyList())
        val Serif = FontFamily(emptyList())
        val Monospace = FontFamily(emptyList())
    }
}

fun FontFamily(vararg fonts: Font): FontFamily = FontFamily(fonts.toList())
