/*
 * Drives HomeActivity through launcher.Screen: each test signs the member in, starts the activity
 * and clicks the bottom bar's action_profile item, and Screen then runs the main looper and
 * follows any activity the app starts. openProfile then finds the MainProfileFragment in the
 * fragment tree, so tests can reach its child dialogs. Clicks made straight on a view skip
 * Screen's settling, so these tests idle the main looper and answer permission requests themselves
 * through Activity.answer. dialogButton picks a button of a tagged dialog by its text.
 */
package home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.imagepicker.EditImageObject
import com.zalnerix.commonfunctions.ui.EditImageActivity
import java.io.File
import org.robolectric.Robolectric
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.proyecto.zapopanalcubo.R
import com.zalnerix.home.HomeActivity
import com.zalnerix.profile.ui.fragments.MainProfileFragment
import dialogs.ChangeProfilePictureDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.zalnerix.wallet.activity.WalletActivity

/** The home bar's profile tab opens the member's profile, headed by their name; on a tablet its header's wallet button opens the wallet. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {

    @Test
    fun theProfileTabShowsTheMembersName() {
        member.signInThroughApp()
        val screen = launcher.Screen.start(HomeActivity::class.java)
        screen.step("click:action_profile")
        val name = screen.activity.findViewById<TextView>(R.id.tv_profile_name)
        // Only the first word of the header is compared: a name "X Y" gives "X", and text without
        // a space is compared whole.
        assertEquals("Ana", name.text.toString().substringBefore(' '))
    }

    @Test
    @Config(qualifiers = "large")
    fun onATabletTheProfilesWalletButtonOpensTheWallet() {
        val (screen, _) = openProfile()
        val wallet = screen.activity.findViewById<View>(R.id.btn_wallet)
        assertEquals(View.VISIBLE, wallet.visibility)
        wallet.performClick()
        // The ?. chain turns a missing started activity into a failed comparison with null rather
        // than a crash.
        assertEquals(WalletActivity::class.java.name, shadowOf(screen.activity).nextStartedActivity?.component?.className)
    }

    /**
     * Depth first over each fragment, then over its child fragment manager: returns the first
     * MainProfileFragment found, or null when the tree holds none.
     */
    private fun find(manager: FragmentManager): MainProfileFragment? = manager.fragments.firstNotNullOfOrNull {
        it as? MainProfileFragment ?: find(it.childFragmentManager)
    }

    /** Signs in and opens the profile tab, handing back its screen and fragment. */
    private fun openProfile(): Pair<launcher.Screen, MainProfileFragment> {
        member.signInThroughApp()
        val screen = launcher.Screen.start(HomeActivity::class.java)
        screen.step("click:action_profile")
        // The !! fails here if the profile tab put no MainProfileFragment anywhere under the
        // activity.
        return screen to find((screen.activity as FragmentActivity).supportFragmentManager)!!
    }

    /** The member answers the system's permission request, which comes back as the system sends it (so the next one can be asked). */
    private fun Activity.answer(result: Int) {
        // Every permission named in the last request gets the same result, so two names with
        // PERMISSION_DENIED send two denials. Taking nextStartedActivityForResult removes that
        // request, so a later call answers the next one.
        val names = shadowOf(this).lastRequestedPermission.requestedPermissions
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result }))
        // Runs the fragment's reaction to the result, such as a dialog or picker, before the test
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The dialog is looked up by tag among the profile's child fragments. Of its accept and cancel
     * buttons, only those in its layout are kept, and the one whose text equals text is returned;
     * first throws if none matches.
     */
    private fun MainProfileFragment.dialogButton(tag: String, text: String): TextView {
        val view = (childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
        return listOf(R.id.btn_accept, R.id.btn_cancel).mapNotNull { view.findViewById<TextView>(it) }.first { it.text == text }
    }

    @Test
    fun aRefusedPictureChangeAsksAgainAndThenPointsToTheAppSettings() {
        val (screen, profile) = openProfile()
        val activity = screen.activity
        // Set before the click: with the rationale flag true, a refusal leads to the explanation
        // dialog instead of the settings one.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        screen.find("iv_edit_profile_image_assistant")!!.performClick()
        activity.answer(PackageManager.PERMISSION_DENIED)

        // Refused once: the reason is shown and its OK asks again; allowed, the picture choice opens.
        profile.dialogButton("INFO_PERMISSION_DIALOG", "Ok").performClick()
        activity.answer(PackageManager.PERMISSION_GRANTED)
        // The picture choice is added to the parent fragment manager, beside the profile rather
        // than among its children.
        assertNotNull(profile.parentFragmentManager.findFragmentByTag(ChangeProfilePictureDialog.KEY))

        // Refused for good (the system no longer asks): the app's own settings page is offered.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        screen.find("iv_edit_profile_image_assistant")!!.performClick()
        activity.answer(PackageManager.PERMISSION_DENIED)
        profile.dialogButton("INFO_FORCE_PERMISSION_DIALOG", "Settings").performClick()
        // Drains started activities until the queue is empty; single then demands exactly one
        // application details settings intent among them.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        val settings = started.single { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        assertEquals("package:" + activity.packageName, settings.data.toString())
    }

    @Test
    fun aPictureChosenFromTheGalleryOpensInTheEditorAndBecomesTheMembersAvatar() {
        val (screen, profile) = openProfile()
        val activity = screen.activity
        // Read before the change, so the later comparison shows that the upload replaced the URL.
        val before = backend.ClubServer.data.members.first { it.email == "ana@example.com" }.photoURL
        screen.find("iv_edit_profile_image_assistant")!!.performClick()
        activity.answer(PackageManager.PERMISSION_GRANTED)

        // 'Choose from gallery' asks the system's picker for an image, which hands back a picture.
        val choice = profile.parentFragmentManager.findFragmentByTag(ChangeProfilePictureDialog.KEY) as DialogFragment
        choice.requireView().findViewById<View>(R.id.btn_change_profile_choose_photo_gallery).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        assertEquals("image/*", pick.type)
        val picture = File(activity.cacheDir, "gallery.jpg")
        // A real 40 by 20 JPEG is written so there is a decodable picture behind the returned Uri.
        picture.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        shadowOf(Looper.getMainLooper()).idle()

        // The picture opens in the editor as a profile picture; accepted, it becomes the member's avatar.
        val edit = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(EditImageActivity::class.java.name, edit.component?.className)
        assertEquals(EditImageObject(Uri.fromFile(picture), 1), edit.getParcelableExtra<EditImageObject>("ACTION_IMAGE_TYPE"))
        // The editor is built from the very intent the profile sent, since its result is handed
        // back by hand below.
        val editor = Robolectric.buildActivity(EditImageActivity::class.java, edit).setup().get()
        editor.findViewById<View>(R.id.btn_edit_image_accept).performClick()
        workout.until("the edited picture") { editor.isFinishing }
        // The editor's result code and intent are delivered to the profile's activity as the
        // system would return them.
        shadowOf(activity).receiveResult(edit, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val url = backend.ClubServer.data.members.first { it.email == "ana@example.com" }.photoURL
        assertNotEquals(before, url)
        // The new URL must end with the key of a file the server received, which ties the avatar
        // to this upload.
        assertTrue(backend.ClubServer.data.uploads.keys.any { url.endsWith(it) })
        // Opened again, the profile's header shows the new picture from the server.
        listOf(R.id.action_center, R.id.action_profile).forEach { activity.findViewById<View>(it).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        // Only checks that some image is set, not which one.
        assertNotNull(activity.findViewById<android.widget.ImageView>(R.id.iv_profile_assistant).drawable)
    }
}
