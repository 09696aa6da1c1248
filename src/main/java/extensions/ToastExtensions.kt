package extensions

import android.content.Context
import android.widget.Toast

/** Shows an error [message] in a long toast. */
fun Context.makeToastError(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}
