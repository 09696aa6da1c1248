/*
 * Signs in, starts the shop's activity and taps the wallet button inside the header assistant's
 * binding. After the screen settles, the test expects the wallet activity to be in front.
 */
package member

import com.proyecto.zapopanalcubo.R
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import com.zalnerix.shop.ui.ShopActivity
import com.zalnerix.wallet.activity.WalletActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shop's own activity: its landing's header has a wallet button that opens the wallet. */
@RunWith(RobolectricTestRunner::class)
class ShopLandingScreenTest {

    @Test
    fun theLandingsWalletButtonOpensTheWallet() {
        signInThroughApp()
        val screen = launcher.Screen.start(ShopActivity::class.java)
        screen.activity.findViewById<HeaderAssistant>(R.id.header_assistant_main_shop).headerAssistantBinding.walletButton.performClick()
        // The click starts the wallet through an intent, so the check only holds once the screen
        // has settled on the next activity.
        screen.settle()
        assertTrue(screen.activity is WalletActivity)
    }
}
