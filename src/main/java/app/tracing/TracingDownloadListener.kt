package app.tracing

import app.healthtest.adapters.StringSelectListener
import app.bridge.q0_2
import com.zalnerix.healthtest.ui.fragments.tracing.TracingFragment

/**
 * Forwards the selected download URL, together with a value taken from the fragment, to q0_2.q;
 * nothing else happens on selection.
 */
class TracingDownloadListener(private val fragment: TracingFragment) : StringSelectListener {
    override fun onSelect(urlDownload: String) {
        q0_2.q(fragment.requireContext(), urlDownload)
    }

}
