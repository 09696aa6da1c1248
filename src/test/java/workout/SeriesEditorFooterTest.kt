/*
 * Checks ExerciseDescriptionHolder on a footer binding inflated without a parent. The note is
 * shown when the holder is built; bindExercise fills the description and muscle-group views from a
 * parsed Exercise; TabSelectionListener switches which panel of the footer is visible.
 */
package workout

import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import app.editseries.ExerciseDescriptionHolder
import app.editseries.TabSelectionListener
import app.ui.binding3.WorkoutDetailsFooterBinding
import com.google.gson.Gson
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.Exercise
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The footer of the series editor: the member's note, the exercise description and its muscle group. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SeriesEditorFooterTest {

    /**
     * Read each time from Robolectric's application, which supplies the inflater and string
     * resources.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * The note is given at construction and shown straight away, before any exercise is bound.
     */
    private fun holder(note: String) = ExerciseDescriptionHolder(
        note, WorkoutDetailsFooterBinding.inflate(LayoutInflater.from(context), null), true
    )

    /**
     * Gson fills only the fields in the JSON, so each test controls exactly which exercise fields
     * bindExercise sees.
     */
    private fun exercise(json: String): Exercise = Gson().fromJson(json, Exercise::class.java)

    @Test
    fun showsTheNoteTheDescriptionAndTheMuscleGroup() {
        val holder = holder("Keep the back straight")
        assertEquals("Keep the back straight", holder.binding.etEditSerieObserver.text.toString())
        // A muscle group id other than 0, with a description, group name and group set.
        holder.bindExercise(exercise(
            """{"idGroupMuscle":3,"exerciseDescription":"Lower the bar to the chest","groupMuscle":"Chest","groupMuscleSet":"Upper body"}"""
        ))
        assertEquals("Lower the bar to the chest", holder.binding.tvDescription.text.toString())
        assertEquals("Chest", holder.binding.tvGroupMuscle.text.toString())
        assertEquals("Upper body", holder.binding.tvGroupMuscleLabelTitle.text.toString())
        // With a muscle group, the image is a LayerDrawable and the group panel is visible.
        assertTrue(holder.binding.ivGroupMuscle.drawable is LayerDrawable)
        assertEquals(View.VISIBLE, holder.binding.lyInfoGroupMuscle.visibility)
    }

    @Test
    fun aLoneDotIsNoDescriptionAndNoGroupHidesTheMusclePanel() {
        val holder = holder("")
        // An id of 0 means no muscle group, and a description that is just a dot counts as none.
        holder.bindExercise(exercise("""{"idGroupMuscle":0,"exerciseDescription":"."}"""))
        // A missing description shows the fallback text from the string resources.
        assertEquals(context.getString(R.string.txt_not_description_exercise), holder.binding.tvDescription.text.toString())
        assertEquals(View.GONE, holder.binding.lyInfoGroupMuscle.visibility)
        assertEquals(View.GONE, holder.binding.ivGroupMuscle.visibility)
        assertEquals(View.GONE, holder.binding.tvGroupMuscleHeader.visibility)
    }

    @Test
    fun theTabsShowEitherTheDescriptionOrTheMuscleGroup() {
        val holder = holder("")
        val tabs = holder.binding.tabLayoutTabsFragment
        // The layout's tab bar gets two empty tabs, so positions 0 and 1 exist to select.
        tabs.addTab(tabs.newTab())
        tabs.addTab(tabs.newTab())
        // The listener is added before selecting, so selecting tab 1 reaches the holder.
        tabs.addOnTabSelectedListener(TabSelectionListener(holder))
        tabs.selectTab(tabs.getTabAt(1))
        // Tab 1 shows only the muscle-group panel; selecting tab 0 switches back to the
        // description only.
        assertEquals(View.GONE, holder.binding.lyTabDescription.visibility)
        assertEquals(View.VISIBLE, holder.binding.lyGroupMucle.visibility)
        tabs.selectTab(tabs.getTabAt(0))
        assertEquals(View.VISIBLE, holder.binding.lyTabDescription.visibility)
        assertEquals(View.GONE, holder.binding.lyGroupMucle.visibility)
    }
}
