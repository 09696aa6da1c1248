/*
 * Replaces URLSpan's default click by passing the view's context and URL to
 * ComposeUpdater.openUrl.
 */
package app.support

import android.text.style.URLSpan
import android.view.View
import app.bridge.ComposeUpdater

class ClickableUrlSpan(url: String) : URLSpan(url) {
    override fun onClick(widget: View) {
        val context = widget.context
        ComposeUpdater.openUrl(context, this.url)
    }
}
