package diary

import android.view.View
import com.zalnerix.diet.ui.activities.DietActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** After sign-in the home screen opens on the diary tab: the member's day in cards, each opening its screen. */
@RunWith(RobolectricTestRunner::class)
class DiaryTabTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theDiaryTabShowsTheDayAndItsDietCardOpensTheDiet() {
        val screen = launcher.Screen.start(com.Zaltalin.TgApp.MainActivity::class.java)
        screen.step("type:et_login_username=luis@example.com")
        screen.step("type:et_login_password=luis12345")
        screen.step("click:btn_login_sign_in")
        checkNotNull(screen.find("text=Record my weight")) { "no weight card:\n" + screen.text() }

        var card: View = checkNotNull(screen.find("text=Today's diet"))
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        val opened = shadowOf(screen.activity).nextStartedActivity
        assertEquals(DietActivity::class.java.name, opened?.component?.className)
    }
}
