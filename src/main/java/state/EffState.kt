package state

import android.content.Context
import androidx.annotation.StringRes
import com.proyecto.zapopanalcubo.R

/** The state of a screen that loads, shows its data ([Idle]) or leaves with an error effect ([Exit]). */
sealed class EffState<out T> {
    data class Idle<T>(val state: T) : EffState<T>()
    object Loading : EffState<Nothing>()
    data class Exit(val effect: ErrorEffect) : EffState<Nothing>()
}

/** A failed request: the server's own message when it gave one, else a generic text for the dialog. */
class ErrorEffect(val message: String = "") {
    @StringRes
    fun getMessageResource(): Int = R.string.txt_msg_modal_error_try_again

    fun getDialogError(context: Context): String = context.getString(R.string.txt_ops)
}
