/*
 * Drives VideoCallActivity with the extras the conversation screen sends, then finds
 * VideoCallFragment inside the activity's navigation host to work its controls. The main path
 * grants camera and microphone, idles the main looper so the fragment can connect, toggles mute by
 * checking its tint colour, and hangs up. The other path denies the permission request and expects
 * no call fragment and an alert dialog instead.
 */
package chat

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import app.common.result.Resource
import backend.ClubServer
import backend.chat
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.activities.VideoCallActivity
import com.zalnerix.chat.ui.fragments.VideoCallFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import videocall.VideoCallRepository

/** A one-to-one video call: the member joins the room a professional opened, mutes, hangs up; without camera and microphone it does not open. */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest {

    @Before
    fun setUp() {
        ClubServer.start()
    }

    // The extras the conversation screen sends when a call is accepted
    private fun callIntent(roomId: String) =
        Intent(RuntimeEnvironment.getApplication(), VideoCallActivity::class.java)
            .putExtra("isOneToOne", true)
            .putExtra("roomToken", "video-101-$roomId")
            .putExtra("roomId", roomId)

    /**
     * Returns null when the host holds no VideoCallFragment, which the denied-permission test
     * relies on; the cast throws if there is no nav host.
     */
    private fun callFragment(activity: VideoCallActivity): VideoCallFragment? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        return host.childFragmentManager.fragments.filterIsInstance<VideoCallFragment>().firstOrNull()
    }

    @Test
    fun theMemberJoinsMutesAndHangsUp() {
        signIn("ana@example.com", "ana12345")
        // Seeds the room that getRoomActive returns for this sign-in, so the call uses a room the
        // repository really gives.
        ClubServer.data.chat().rooms[101] = "room-77"
        val room = runBlocking { GlobalContext.get().get<VideoCallRepository>().getRoomActive() }
        val roomId = (room as Resource.Success).data.idRoom

        val app = RuntimeEnvironment.getApplication()
        // Permissions are granted before the activity is built, so its setup finds them already
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java, callIntent(roomId)).setup().get()
        // Idling lets the fragment's start-up work run before its views are read.
        shadowOf(Looper.getMainLooper()).idle()

        val screen = callFragment(activity)!!.requireView()
        // Connected: the loading cover is gone
        assertEquals(View.GONE, screen.findViewById<View>(R.id.frame_loading).visibility)

        val mute = screen.findViewById<ImageView>(R.id.btn_mute_audio)
        // The mute control is tinted with the corporate colour while audio is on, and each click
        // swaps the tint, so two clicks bring it back.
        assertEquals(ContextCompat.getColor(app, R.color.corporate_color), mute.imageTintList!!.defaultColor)
        mute.performClick()
        assertEquals(ContextCompat.getColor(app, R.color.text_light_gray), mute.imageTintList!!.defaultColor)
        mute.performClick()
        assertEquals(ContextCompat.getColor(app, R.color.corporate_color), mute.imageTintList!!.defaultColor)

        screen.findViewById<View>(R.id.btn_hang).performClick()
        // Idling runs the hang-up work before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // Hanging up is no failure: no call-ended dialog
        assertTrue(callFragment(activity)?.childFragmentManager?.findFragmentByTag("ERROR_ROOM_CONNECTION") == null)
    }

    @Test
    fun withoutCameraAndMicrophoneTheCallDoesNotOpen() {
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java, callIntent("room-77")).setup().get()
        // Nothing was granted, so the activity asked for permissions during setup, and the test
        // reads back that request.
        val request = shadowOf(activity).lastRequestedPermission
        // Answers the request directly with the same request code, denying every permission that
        // was asked for.
        activity.onRequestPermissionsResult(
            request.requestCode,
            request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        shadowOf(Looper.getMainLooper()).idle()

        // After the denial, the host holds no VideoCallFragment.
        assertEquals(null, callFragment(activity))
        // The member is offered the settings or to leave
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
