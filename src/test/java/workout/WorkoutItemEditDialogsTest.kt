/*
 * Each test hands one workout item to a single opener built over two mutable dialog states, then
 * reads both states back to see which dialog it opened and what it copied from the item. JUnit
 * builds a new instance for each test, so every test starts from freshly created states and no
 * opened dialog carries over.
 */
package workout

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.workout.ui4.WorkoutItemEditDialogOpener
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import workout.ui.CreateAndEditBlockConfig
import workout.ui.EditSuperSetConfig

/** Tapping a workout item opens the edit dialog of its kind, prefilled from the item. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkoutItemEditDialogsTest {

    private val blockState = mutableStateOf(CreateAndEditBlockConfig(false))
    private val superSetState = mutableStateOf(EditSuperSetConfig())
    /**
     * The opener writes into these same two state objects, which is the only way the tests observe
     * its effect.
     */
    private val onItem = WorkoutItemEditDialogOpener(blockState, superSetState)

    @Test
    fun superSerieOpensTheSuperSetDialogWithItsLapsAndRest() {
        // The super-set fields are traced here: order 3 becomes orderToEdit 3, numberOfSeries 4
        // becomes numLaps 4, and restTime 45 is copied as is.
        onItem(WorkoutSuperSerieItem(name = "Core", order = 3, restTime = 45, numberOfSeries = 4))

        val config = superSetState.value
        assertTrue(config.showDialog)
        assertEquals(3, config.orderToEdit)
        assertEquals("Core", config.name)
        assertEquals(4, config.numLaps)
        assertEquals(45, config.restTime)
        assertFalse(blockState.value.showDialog)
    }

    @Test
    fun blockOpensTheBlockDialogInEditionMode() {
        onItem(WorkoutBlockItem(title = "Warm up", order = 1))

        val config = blockState.value
        assertTrue(config.showDialog)
        assertTrue(config.isEdition)
        assertEquals(1, config.orderToEdit)
        assertEquals("Warm up", config.nameToEdit)
        assertFalse(superSetState.value.showDialog)
    }

    @Test
    fun exerciseOpensNoDialog() {
        onItem(WorkoutExerciseItem(name = "Squat", order = 2))

        assertFalse(blockState.value.showDialog)
        // Comparing against a freshly built default catches a write to any field, not just to
        // showDialog.
        assertEquals(EditSuperSetConfig(), superSetState.value)
    }
}
