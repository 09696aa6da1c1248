package home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.imagepicker.EditImageContract
import app.imagepicker.EditImageObject
import com.proyecto.zapopanalcubo.R
import com.zalnerix.commonfunctions.ui.EditImageActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import utils.profileImageUrl

/** The image editor: opened through EditImageContract with a picture, it rotates it and hands back the edited file on accept. */
@RunWith(RobolectricTestRunner::class)
class EditImageScreenTest {

    /**
     * The editor opened through EditImageContract on a small picture, for [action], as the signed-in member's profile opens
     * it: a late server answer left by an earlier test then finds the member's settings, as it would in the app.
     */
    private fun editor(action: Int): EditImageActivity {
        member.signInThroughApp()
        val context = RuntimeEnvironment.getApplication()
        val picture = File(context.cacheDir, "picture.jpg")
        picture.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val intent = EditImageContract().createIntent(context, EditImageObject(Uri.fromFile(picture), action))
        return Robolectric.buildActivity(EditImageActivity::class.java, intent).setup().get()
    }

    @Test
    fun acceptingReturnsTheEditedPicture() {
        // Action 2 keeps a fixed ratio and returns the cropped picture (action 1 would upload it as the profile photo).
        val activity = editor(2)
        // Flip horizontal, flip vertical and rotate each show an icon of their own
        val tools = listOf(R.id.btn_edit_image_flip_horizontal, R.id.btn_edit_image_flip_vertical, R.id.btn_edit_image_rotate)
            .map { id -> activity.findViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId } ?: 0 }
        assertTrue(tools.toString(), 0 !in tools && tools.distinct().size == 3)

        activity.findViewById<View>(R.id.btn_edit_image_rotate).performClick()
        activity.findViewById<View>(R.id.btn_edit_image_accept).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress_edit_image).visibility)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = EditImageContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertTrue(File(result!!.path!!).length() > 0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs: only a real image decodes
    fun aProfilePictureIsUploadedAndBecomesTheOneShown() {
        // Action 1, as the profile opens it: the cropped picture is uploaded as the member's avatar.
        val activity = editor(1)
        activity.findViewById<View>(R.id.btn_edit_image_accept).performClick()
        workout.until("the upload") { activity.isFinishing }

        val url = backend.ClubServer.data.members.first { it.email == "ana@example.com" }.photoURL
        assertTrue(backend.ClubServer.data.uploads.keys.any { url.endsWith(it) })
        // The profile's header shows the new picture from then on.
        assertEquals(url, activity.profileImageUrl())
    }

    @Test
    fun cancellingReturnsNothing() {
        member.signInThroughApp()
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, EditImageActivity::class.java)
        // Without a picture the editor closes at once, cancelled.
        val activity = Robolectric.buildActivity(EditImageActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
