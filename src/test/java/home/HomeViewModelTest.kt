/*
 * Each test writes a centre permission object into the stored settings, then checks what the home
 * view model reports for shop, chat and the notifications menu. homeWith builds the settings as
 * JSON and turns them into SettingsData with Gson. It saves them through the SettingsRepository
 * taken from the running Koin context, and only then asks Koin for the HomeViewModel.
 */
package home

import app.home.HomeViewModel
import app.repository.SettingsRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zalnerix.common.entities.api.SettingsData
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** What the home screen's bottom bar shows comes from the centre's permissions in the stored settings. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    /**
     * Each argument sets one flag under centerSettingAndPermission.centerPermission, so shop =
     * false stores isActiveShop as false.
     */
    private fun homeWith(shop: Boolean, chat: Boolean, notifications: Boolean): HomeViewModel {
        val permission = JsonObject().apply {
            addProperty("isActiveShop", shop)
            addProperty("isActiveChat", chat)
            addProperty("isActiveNotificationMenu", notifications)
        }
        val settings = JsonObject().apply {
            add("centerSettingAndPermission", JsonObject().apply { add("centerPermission", permission) })
        }
        // GlobalContext.get() throws if Koin has not been started, so this relies on Koin already
        // running when the test body starts.
        val koin = GlobalContext.get()
        koin.get<SettingsRepository>().saveSettings(Gson().fromJson(settings, SettingsData::class.java))
        // The type argument is inferred from the return type, so Koin is asked for a
        // HomeViewModel, after the save above.
        return koin.get()
    }

    @Test
    fun shopAndChatShownWhenTheCentreAllowsThem() {
        val home = homeWith(shop = true, chat = true, notifications = true)
        assertTrue(home.shopAllowed())
        assertTrue(home.isActiveChat())
        assertTrue(home.getStatusNotificationsFlag())
    }

    @Test
    fun shopAndChatHiddenWhenTheCentreDoesNotAllowThem() {
        val home = homeWith(shop = false, chat = false, notifications = false)
        assertFalse(home.shopAllowed())
        assertFalse(home.isActiveChat())
        assertFalse(home.getStatusNotificationsFlag())
    }

    @Test
    fun aNotificationMarksThemPending() {
        val home = homeWith(shop = true, chat = false, notifications = true)
        // The !! fails the test if the live value was never set.
        assertFalse(home.notificationsPending.value!!)
        home.setNotificationsPending()
        assertTrue(home.notificationsPending.value!!)
    }
}
