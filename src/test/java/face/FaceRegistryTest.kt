package face

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.repository.SettingsRepository
import backend.ClubServer
import com.proyecto.zapopanalcubo.R
import com.zalnerix.commonfunctions.ui.EditImageActivity
import com.zalnerix.facerecognition.ui.activities.FaceRecognitionActivity
import java.io.File
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import workout.until

/** Face access: with no face on record the screen asks for a photo; the photo taken and edited is sent, praised as the best photo, and the registry then shows it. */
@RunWith(RobolectricTestRunner::class)
class FaceRegistryTest {

    @Before
    fun setUp() {
        signInThroughApp()
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun shown(activity: Activity, text: String) = views(activity.window.decorView).any { it is TextView && it.text.toString() == text }

    // The registry's note and its button read alike: the label pressed is the one a click reaches.
    private fun click(activity: Activity, text: String) {
        views(activity.window.decorView).filter { it is TextView && it.text.toString() == text }
            .firstNotNullOf { label -> generateSequence(label) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } }
            .performClick()
    }

    @Test
    fun aPhotoTakenAndEditedBecomesTheMembersFaceRecord() {
        val activity = Robolectric.buildActivity(FaceRecognitionActivity::class.java).setup().get()
        until("the instructions") { shown(activity, activity.getString(R.string.btn_txt_start)) }
        // The instructions' points are plain labels: no placeholder shows.
        assertEquals(emptyList<String>(), views(activity.window.decorView).mapNotNull { (it as? TextView)?.text?.toString() }.filter { "%s" in it })

        // Start asks for the camera; once granted, the camera is opened on a new file of the app's cache.
        click(activity, activity.getString(R.string.btn_txt_start))
        val permissions = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, permissions.requestedPermissions.single())
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(permissions.requestCode, permissions.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val camera = shadowOf(activity).nextStartedActivityForResult
        val photo = activity.cacheDir.listFiles()!!.single { it.name.startsWith("IMG_") }
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)

        // The picture goes to the editor (square crop); the edited copy comes back and is sent.
        val editor = shadowOf(activity).nextStartedActivityForResult
        assertEquals(EditImageActivity::class.java.name, editor.intent.component!!.className)
        val edited = File(activity.cacheDir, "edited.jpg").also { photo.copyTo(it) }
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(edited)))
        val understood = activity.getString(R.string.btn_txt_it_is_understood)
        val registry = activity.getString(R.string.btn_txt_reset_facial_registry)
        until("the photo saved") { shown(activity, understood) }
        assertEquals(true, shown(activity, activity.getString(R.string.txt_is_your_best_photo)))
        val url = GlobalContext.get().get<SettingsRepository>().getSettings().urlFacialRecognition
        assertNotNull(url)
        assertEquals(url, ClubServer.data.members.first { it.email == "ana@example.com" }.facialPhotoURL)

        // Understood leads to the registry, which offers to record the face again: the instructions once more.
        click(activity, understood)
        until("the registry") { shown(activity, registry) }
        // The registry shows the photo the server keeps (40 pixels wide, as taken).
        assertEquals(true, views(activity.window.decorView).any { ((it as? android.widget.ImageView)?.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.width == 40 })
        click(activity, registry)
        until("the instructions again") { shown(activity, activity.getString(R.string.btn_txt_start)) }
    }

    /** The instructions' Start pressed and the camera permission asked for answered with [result]. */
    private fun startAnswered(result: Int): FaceRecognitionActivity {
        val activity = Robolectric.buildActivity(FaceRecognitionActivity::class.java).setup().get()
        until("the instructions") { shown(activity, activity.getString(R.string.btn_txt_start)) }
        click(activity, activity.getString(R.string.btn_txt_start))
        val permissions = shadowOf(activity).lastRequestedPermission
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(permissions.requestCode, permissions.requestedPermissions, intArrayOf(result))
        return activity
    }

    @Test
    fun thePhotoTheCameraWritesThroughTheAppsFileProviderOpensInTheEditor() {
        val activity = startAnswered(PackageManager.PERMISSION_GRANTED)
        // The camera app writes its photo through the content URI it was handed, as a camera does.
        val camera = shadowOf(activity).nextStartedActivityForResult
        activity.contentResolver.openOutputStream(camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!
            .use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        val editor = Robolectric.buildActivity(EditImageActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        editor.findViewById<View>(R.id.btn_edit_image_accept).performClick()
        until("the edited photo") { editor.isFinishing }
        assertNotNull(shadowOf(editor).resultIntent?.data)
    }

    @Test
    fun aCameraRefusedShowsWhyAndItsSettingsButtonOpensTheAppsSystemSettings() {
        val activity = startAnswered(PackageManager.PERMISSION_DENIED)

        // The member is told to allow the camera in the phone's settings, and the button takes her there.
        until("the camera alert") { shown(activity, activity.getString(R.string.txt_permission_take_photo_facial_id_settings)) }
        click(activity, activity.getString(R.string.btn_txt_settings))
        val settings = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.data.toString())
        // Cancel closes the alert, back on the instructions.
        click(activity, activity.getString(R.string.btn_txt_cancel))
        until("the alert closed") { !shown(activity, activity.getString(R.string.txt_permission_take_photo_facial_id_settings)) }
        assertEquals(true, shown(activity, activity.getString(R.string.btn_txt_start)))
    }
}
