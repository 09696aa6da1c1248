package app.support

import android.net.Uri

/** A file the member picked to send: its content URI and what the content resolver tells of it. */
class FileInfo(val uri: Uri) {
    var name: String? = null
    var mimeType: String? = null
    var size: Long = 0
}
