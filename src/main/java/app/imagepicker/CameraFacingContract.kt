package app.imagepicker

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import androidx.activity.ComponentActivity
import d.g_2

class CameraFacingContract : g_2(0) {
    override fun a(context: ComponentActivity, input: Uri): Intent {
        return d(context, input)
    }

    /**
     * Builds on the parent intent, then adds the front-camera hint to it.
     */
    override fun d(context: ComponentActivity, input: Uri) = super.d(context, input).apply {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager?
        var cameraId: String? = null
        // CameraAccessException is swallowed so the intent is still built without a camera id.
        try {
            val cameraIdList = cameraManager?.cameraIdList
            if (cameraManager != null && cameraIdList != null) {
                for (id in cameraIdList) {
                    val cOrientation =
                        cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)
                    // The first front-facing lens in list order wins; later ones are skipped.
                    if (cOrientation == CameraCharacteristics.LENS_FACING_FRONT) {
                        cameraId = id
                        // We break the loop
                        break
                    }
                }
            }
        } catch (e: CameraAccessException) {
            /*Do nothing*/
        }
        // Extra is always put, holding null when no front lens was found or camera access failed.
        putExtra("android.intent.extras.CAMERA_FACING", cameraId)
    }
}
