/*
 * Checks formatIntensity, which turns a stored series load into the text shown for a region:
 * kilograms stay as typed in metric regions, become pounds in others, and other intensity types or
 * non-numeric loads are left unchanged.
 */
package workout

import app.exercise.ui.formatIntensity
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import org.junit.Assert.assertEquals
import org.junit.Test

/** How a series' load reads in the member's region: kilograms as stored, or pounds where lengths are not in cm. */
class SeriesLoadTextTest {

    /**
     * Builds a region from its length unit, pairing cm with kg and anything else with lb; the
     * other fields stay fixed.
     */
    private fun region(centimeters: String) =
        RegionalConfigurationDataSettings("dd/MM/yyyy", 1, if (centimeters == "cm") "kg" else "lb", centimeters, "m", "mi", "km")

    @Test
    fun metricRegionsShowTheLoadAsStored() {
        assertEquals("42.5", formatIntensity("42.5", WorkoutIntensityType.KILOGRAMS, region("cm")))
    }

    @Test
    fun imperialRegionsShowKilogramsAsPoundsToTwoDecimals() {
        val pounds = formatIntensity("100", WorkoutIntensityType.KILOGRAMS, region("in"))
        // 100 kg × 2.20462 = 220.462 lb, shown to two decimals; String.format uses the default
        // locale, as the result is expected to.
        assertEquals(String.format("%.2f", 220.462), pounds)
    }

    @Test
    fun otherIntensitiesAndUnreadableLoadsAreLeftAsTyped() {
        assertEquals("7", formatIntensity("7", WorkoutIntensityType.OTHER, region("in")))
        // A load that is not a number is returned as typed.
        assertEquals("heavy", formatIntensity("heavy", WorkoutIntensityType.KILOGRAMS, region("in")))
    }
}
