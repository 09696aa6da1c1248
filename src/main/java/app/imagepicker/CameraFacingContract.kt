/*
 * Extends the take-picture contract so that its capture intent also names a camera. It scans the
 * device's cameras for the first front-facing lens and puts that camera's id in an extra.
 */
package app.imagepicker

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts

class CameraFacingContract : ActivityResultContracts.TakePicture() {
    override fun createIntent(context: Context, input: Uri) = super.createIntent(context, input).apply {
        // The cast is nullable, so a missing camera service skips the scan.
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager?
        var cameraId: String? = null
        // A CameraAccessException ends the scan with cameraId still null, because the id is only
        // set just before the break.
        try {
            val cameraIdList = cameraManager?.cameraIdList
            if (cameraManager != null && cameraIdList != null) {
                for (id in cameraIdList) {
                    val cOrientation =
                        cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)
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
        // The extra is added even when no front lens was found, and then it holds null.
        putExtra("android.intent.extras.CAMERA_FACING", cameraId)
    }
}
