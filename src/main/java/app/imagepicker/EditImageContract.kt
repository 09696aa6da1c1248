package app.imagepicker

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import com.zalnerix.commonfunctions.ui.EditImageActivity
import d.a_2

class EditImageContract : a_2<EditImageObject, Uri?>() {

    /**
     * The image goes in the intent data so the editor opens it directly.
     */
    override fun a(context: ComponentActivity, input: EditImageObject): Intent {
        return Intent(context, EditImageActivity::class.java).apply {
            data = input.imageUri
            // The full object, not just its action type, is sent under this key.
            putExtra("ACTION_IMAGE_TYPE", input)
        }
    }

    override fun c(intent: Intent?, resultCode: Int): Uri? {
        // A cancelled edit or missing result intent both yield null, never a stale URI.
        return if (resultCode == RESULT_OK && intent != null) {
            intent.data
        } else {
            null
        }
    }
}
