package calvadex

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Class with settings for the scrollbar
 *
 * @param thumbColor - color of the scrollbar thumb
 * @param trailColor - color of the scrollbar trail
 * @param thumbWidth - width of the scrollbar thumb. Default value is [ThumbSize.MEDIUM]
 * @param thumbHeight - height step of the scrollbar thumb. Default value is the third [ThumbHeight] entry
 */
class CalvaDexSettings(
    val thumbColor: Color = DefaultThumbColor,
    val trailColor: Color = DefaultTrailColor,
    val thumbWidth: ThumbSize = ThumbSize.MEDIUM,
    val thumbHeight: ThumbHeight = ThumbHeight.values()[2],
    val thumbAlpha: Float = 1f
) {

    /**
     * The thumb at a fixed size, for a list that draws it without measuring itself: its height is
     * the [thumbHeight] share of a reference track of [REFERENCE_TRACK_DP] dp.
     */
    val thumbSettings: ThumbSettings
        get() = ThumbSettings(thumbWidth.dp.dp, (REFERENCE_TRACK_DP / thumbHeight.value).dp, thumbColor)

    private companion object {
        const val REFERENCE_TRACK_DP = 180f
    }

    /**
     * Thumb width choices, each holding its size as a raw float in dp units. Width is only stored
     * and compared here; the drawer sizes the thumb from the canvas width instead.
     */
    enum class ThumbSize(val dp: Float) {
        X_SMALL(5f),
        SMALL(10f),
        MEDIUM(15f),
        LARGE(25f),
        X_LARGE(30f)
    }

    /**
     * Value equality over all five settings, so two separately built settings objects with the
     * same values compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalvaDexSettings) return false
        if (this.thumbColor != other.thumbColor) return false
        if (this.trailColor != other.trailColor) return false
        if (this.thumbWidth != other.thumbWidth) return false
        if (this.thumbHeight != other.thumbHeight) return false
        if (this.thumbAlpha != other.thumbAlpha) return false
        return true
    }

    /**
     * Combines the same five fields that equals compares, keeping equal settings at equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = thumbColor.hashCode()
        result = 31 * result + trailColor.hashCode()
        result = 31 * result + thumbWidth.hashCode()
        result = 31 * result + thumbHeight.hashCode()
        result = 31 * result + thumbAlpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalvaDexSettings(thumbColor=${thumbColor}, " +
                "trailColor=${trailColor}, " +
                "thumbWidth=$thumbWidth, " +
                "thumbHeight=$thumbHeight)"
    }


}
