package app.bridge

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.proyecto.zapopanalcubo.R

/** The app's small helpers for links, messages and byte dumps. */
object ComposeUpdater {

    /** Opens [url] in the browser; a missing url or browser shows a toast instead. */
    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        if (url.isNullOrBlank()) {
            showMessage(context, context.getString(R.string.txt_url_browser_not_found))
            return
        }
        val address = if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address)).apply {
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } catch (e: ActivityNotFoundException) {
            showMessage(context, context.getString(R.string.txt_url_browser_not_found))
        }
    }

    @JvmStatic
    fun showMessage(context: Context, message: String?) {
        Toast.makeText(context, message.orEmpty(), Toast.LENGTH_SHORT).show()
    }

    /** "0A FF 12": each byte as two upper-case hex digits, separated by spaces. */
    @JvmStatic
    fun toHexString(bytes: ByteArray?): String =
        bytes?.joinToString(" ") { "%02X".format(it.toInt() and 0xFF) } ?: ""
}
