package extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in the browser; nothing happens for a missing or blank address. */
fun Context.openUrl(url: String?) {
    if (url.isNullOrBlank()) return
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Offers [link] to the apps that share text; nothing happens for a missing or blank link. */
fun Context.shareLink(link: String?) {
    if (link.isNullOrBlank()) return
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
    startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
