package app.imagepicker

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import d.a_2

class PickImageContract : a_2<Int, Uri?>() {

    /**
     * The Int input does not affect the built intent.
     */
    override fun a(context: ComponentActivity, input: Int): Intent {
        return Intent(Intent.ACTION_PICK).apply {
            // Any image MIME subtype is accepted by the picker.
            type = "image/*"
        }
    }

    /**
     * Result code is ignored; a cancelled pick normally returns no intent and so null.
     */
    override fun c(intent: Intent?, resultCode: Int): Uri? =
        intent?.data
}
