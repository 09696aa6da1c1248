/*
 * Launches the image editor with the picture's URI as intent data and the whole edit object as an
 * extra. It returns the edited URI.
 */
package app.imagepicker

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import com.zalnerix.commonfunctions.ui.EditImageActivity
import androidx.activity.result.contract.ActivityResultContract
import android.content.Context

class EditImageContract : ActivityResultContract<EditImageObject, Uri?>() {

    override fun createIntent(context: Context, input: EditImageObject): Intent {
        return Intent(context, EditImageActivity::class.java).apply {
            data = input.imageUri
            // The object also carries the action type, so the editor gets it as well as the URI.
            putExtra("ACTION_IMAGE_TYPE", input)
        }
    }

    /**
     * A result that is not OK, or one without an intent, gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return if (resultCode == RESULT_OK && intent != null) {
            intent.data
        } else {
            null
        }
    }
}
