package app.camera;

import android.hardware.Camera;
import android.util.Log;

/**
 * Returns a provided id only if it is below the camera count, else -1; with no id, the first
 * back-facing camera, falling back to 0.
 */
public final class CameraSelector {

    /**
     * Picks the camera to open.
     *
     * @param cameraId requested camera id, or a negative value to pick the first back-facing camera
     * @return the camera id to open, or -1 if there is none
     */
    public static int findCameraId(int cameraId) {
        int foundId = -1;
        final int numberOfCameras = Camera.getNumberOfCameras();

        if (numberOfCameras == 0) {
            Log.w("ke.a", "No cameras!");
            return foundId;
        }

        final boolean selectedIdProvided = cameraId >= 0;

        if (!selectedIdProvided) {
            int selectedId;

            for (selectedId = 0; selectedId < numberOfCameras; selectedId++) {
                final Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(selectedId, info);

                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
            }

            // With no back-facing camera, the loop ends with selectedId equal to numberOfCameras,
            // which the range check below turns into 0.
            cameraId = selectedId;
        }

        // A provided id at or past the count gives -1, e.g. id 2 with 2 cameras.
        if (cameraId < numberOfCameras) {
            // Requested or found camera exists
            foundId = cameraId;
        } else if (!selectedIdProvided) {
            // selection criteria not met, default to first camera
            foundId = 0;
        }

        return foundId;
    }
}
