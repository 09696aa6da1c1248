/*
 * Calls SaveProfilePhotoAction directly with a view model over the real avatar repository. Its API
 * comes from a MemberSession signed in as ana against the local ClubServer. The server is started
 * and reset before each test and stopped after it. One test checks that the returned URL is kept
 * on the server and in SettingsPreferences and matches an upload; the other stops the server first
 * and expects nothing kept.
 */
package account

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import app.centers.SaveProfilePhotoAction
import app.centers.SaveProfilePhotoViewModel
import app.preferences.SettingsPreferences
import app.profile.ChangeProfileAvatarRepository
import app.profile.api.ChangeProfileAvatarApi
import backend.ClubServer
import java.io.File
import kotlinx.coroutines.runBlocking
import member.MemberSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A picture the member picked is scaled, uploaded and becomes their avatar; the picked copy is removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilePictureTest {

    private lateinit var session: MemberSession
    private lateinit var viewModel: SaveProfilePhotoViewModel

    @Before
    fun setUp() {
        ClubServer.start()
        ClubServer.reset()
        session = MemberSession(RuntimeEnvironment.getApplication(), "ana@example.com", "ana12345")
        viewModel = SaveProfilePhotoViewModel(
            ChangeProfileAvatarRepository(session.context, SettingsPreferences(session.context), session.api<ChangeProfileAvatarApi>())
        )
    }

    @After
    fun tearDown() = ClubServer.stop()

    private fun pickedPicture(): File {
        val dir = File(session.context.filesDir, "Pictures").apply { mkdirs() }
        val file = File(dir, "picked.jpg")
        // A 2048 by 1024 red JPEG at quality 90, written under filesDir/Pictures, is the member's
        // picked file.
        val bitmap = Bitmap.createBitmap(2048, 1024, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    @Test
    fun thePickedPictureBecomesTheAvatar() = runBlocking {
        val picked = pickedPicture()
        SaveProfilePhotoAction(viewModel, session.context, picked.absolutePath).invoke()

        val url = viewModel.profilePhotoBase64.value!!
        val member = ClubServer.data.members.first { it.email == "ana@example.com" }
        assertEquals(url, member.photoURL)
        assertEquals(url, SettingsPreferences(session.context).getAvatar())
        // The URL must end with one of the server's upload keys, which ties the avatar to a file
        // the server actually received.
        assertTrue(ClubServer.data.uploads.keys.any { url.endsWith(it) })
        // The picked copy is deleted once the avatar is saved.
        assertFalse(picked.exists())
    }

    @Test
    fun aFailedUploadLeavesTheAvatarAlone() = runBlocking {
        val picked = pickedPicture()
        // With the server stopped the upload fails, so the view model's value and the kept avatar
        // both stay null.
        ClubServer.stop()
        SaveProfilePhotoAction(viewModel, session.context, picked.absolutePath).invoke()
        assertNull(viewModel.profilePhotoBase64.value)
        assertNull(SettingsPreferences(session.context).getAvatar())
    }
}
