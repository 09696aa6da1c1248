package diary

import com.zalnerix.diet.ui.activities.DietActivity
import com.zalnerix.home.HomeActivity
import member.pollsAsked
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** After sign-in the home screen opens on the diary tab: the member's day in cards, each opening its screen. */
@RunWith(RobolectricTestRunner::class)
class DiaryTabTest {

    @Test
    fun theDiaryTabShowsTheDayAndItsDietCardOpensTheDiet() {
        member.signInThroughApp().pollsAsked()
        val screen = launcher.Screen.start(HomeActivity::class.java)
        checkNotNull(screen.find("text=Record my weight")) { "no weight card:\n" + screen.text() }
        screen.step("press:text=Today's diet")
        assertTrue(screen.activity is DietActivity)
    }
}
