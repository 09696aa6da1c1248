package app.tracing

import app.healthtest.adapters.StringSelectListener
import app.bridge.ComposeUpdater
import com.zalnerix.healthtest.ui.fragments.tracing.TracingFragment

/**
 * Opens the selected download URL in the browser;
 * nothing else happens on selection.
 */
class TracingDownloadListener(private val fragment: TracingFragment) : StringSelectListener {
    override fun onSelect(urlDownload: String) {
        ComposeUpdater.openUrl(fragment.requireContext(), urlDownload)
    }

}
