/*
 * Opens a picker limited to image types and returns the chosen URI. The Int input is not used.
 */
package app.imagepicker

import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import android.content.Context

class PickImageContract : ActivityResultContract<Int, Uri?>() {

    override fun createIntent(context: Context, input: Int): Intent {
        return Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
        }
    }

    /**
     * No intent gives null; otherwise its data is returned as it is.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        intent?.data
}
