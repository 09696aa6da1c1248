/*
 * Checks the diary's card components end to end. Each test builds a real view model on a
 * MemberSession's API client, inflates the card's binding and binds it through the card's
 * component, then waits for the server data to reach the view model or the views. A hand-made
 * LifecycleOwner, moved to RESUMED in setUp, stands in for the diary screen so the cards'
 * observers receive values. The navigation tests give their NavController the diary graph and read
 * the activity a tap started from the application's shadow.
 */
package diary

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import app.diary.AssistantViewHolder
import app.diary.viewmodel.ShopDiaryViewModel
import app.diary.viewmodel.YourAssistantViewModel
import app.diary.viewmodel.YourDiaryViewModel
import app.diary2.ShopDiaryComponent
import app.diary2.YourAssistantDiaryComponent
import app.diary2.YourDiaryComponent
import app.home.repository.ScheduleTaskRepository
import app.home.repository.AssistantProgressRepository
import app.preferences.BraveVanPreferences
import app.repository.CentersRepository
import app.shop.api.ShopApiService
import backend.ClubServer
import chat.idleUntil
import com.proyecto.zapopanalcubo.R
import com.zalnerix.diary.databinding.ComponentShopBinding
import com.zalnerix.diary.databinding.ComponentYourAssistantBinding
import com.zalnerix.diary.databinding.ComponentYourDiaryBinding
import home.api.AssistantProgressService
import home.api.DiaryActivityService
import member.MemberSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xm.ShopRepository

/** The diary's cards as the diary list shows them: each binds its layout, then loads its data from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiaryCardsTest {

    /**
     * Built in setUp from the member's email and password, after the server has started.
     */
    private lateinit var session: MemberSession
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * A minimal lifecycle owner whose registry the test drives by hand; LiveData only delivers to
     * observers whose owner is at least STARTED, which is why setUp moves it to ON_RESUME.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun setUp() {
        ClubServer.start()
        session = MemberSession(context, "ana@example.com", "ana12345")
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    @Test
    fun theAssistantCardShowsItsTitlesAndLoadsTheProgress() {
        session.centerPreferences.centerName = "Centro Norte"
        val viewModel = YourAssistantViewModel(
            BraveVanPreferences(context),
            CentersRepository(context, session.centerPreferences, session.loginPreferences),
            AssistantProgressRepository(context, session.loginPreferences, session.api<AssistantProgressService>())
        )
        val binding = ComponentYourAssistantBinding.inflate(LayoutInflater.from(context))
        // The checks right after bind run before any server reply is awaited, so they see only
        // what binding sets synchronously.
        AssistantViewHolder(binding).bind(YourAssistantDiaryComponent(owner, NavController(context), viewModel))

        assertEquals(context.getString(R.string.txt_you_completed), binding.card.title.text.toString())
        assertEquals(context.getString(R.string.txt_you_have_finished), binding.card.subtitle.text.toString())
        assertEquals(View.VISIBLE, binding.container.visibility)
        assertEquals(View.INVISIBLE, binding.card.cardView.visibility)
        // Waits for the progress reply; the expected name is the one written to the centre
        // preferences at the top of the test.
        idleUntil { viewModel.progressState.value != null }
        assertEquals("Centro Norte", viewModel.progressState.value!!.name)
    }

    @Test
    fun theShopCardOffersMoreProductsAndLoadsTheRecommendedOnesWhichOpenTheirPage() {
        val viewModel = ShopDiaryViewModel(ShopRepository(context, session.api<ShopApiService>()))
        val binding = ComponentShopBinding.inflate(LayoutInflater.from(context))
        // The graph is set first because a NavController with no graph has no destinations to
        // navigate to.
        val card = ShopDiaryComponent(owner, NavController(context).apply { setGraph(R.navigation.diary_graph) }, viewModel)
        card.showItem(binding)

        val button = binding.btnShopDiaryGoToShop.itemButtonWithIcon.findViewById<TextView>(R.id.tv_text_button_icon)
        assertEquals(context.getString(R.string.txt_show_more_products), button.text.toString())
        // The recycler is still GONE before the recommended products are awaited.
        assertEquals(View.GONE, binding.recycler.visibility)
        // The wait for recommended products comes only after clearDiary has run on the bound card.
        card.clearDiary()
        idleUntil { viewModel.recommendedProducts.value != null }
        val recommended = viewModel.recommendedProducts.value!!.productsRecommended!!
        assertTrue(recommended.isNotEmpty())

        // A recommended product tapped opens its page
        assertEquals(View.VISIBLE, binding.recycler.visibility)
        // measure(0, 0) passes UNSPECIFIED for both dimensions, since a MeasureSpec of 0 is mode
        // UNSPECIFIED with size 0.
        binding.recycler.measure(0, 0) // the list binds its items when it is measured, as on screen
        binding.recycler.getChildAt(0).performClick()
        // The card starts the page from a non-activity context, so the started intent is read from
        // the application's shadow.
        val page = shadowOf(context).nextStartedActivity
        assertEquals(com.zalnerix.shop.ui.activities.ShopProductActivity::class.java.name, page.component!!.className)
        // The -1 default turns a missing idProduct extra into a mismatch rather than an exception.
        assertEquals(recommended[0].id, page.getIntExtra("idProduct", -1))
    }

    /** While the day loads, the diary card's booking button opens the timetable. */
    @Test
    fun theDiaryCardsBookingButtonOpensTheTimetable() {
        val viewModel = YourDiaryViewModel(ScheduleTaskRepository(context, session.api<DiaryActivityService>(), session.loginPreferences))
        val binding = ComponentYourDiaryBinding.inflate(LayoutInflater.from(context))
        val navController = NavController(context).apply { setGraph(R.navigation.diary_graph) }
        YourDiaryComponent(owner, navController, session.settingsRepository, viewModel).showItem(binding)

        // The booking button starts the timetable as a separate activity, so it is read from the
        // application's shadow and not from the NavController.
        binding.bookingButton.performClick()
        assertEquals(
            com.zalnerix.timetablebooking.ui.activities.TimetableBookingActivity::class.java.name,
            shadowOf(context).nextStartedActivity.component!!.className
        )
    }
}
