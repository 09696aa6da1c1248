/*
 * Forwards each selected string to ComposeUpdater.openUrl together with the fragment's activity.
 * requireActivity throws when the fragment is not attached.
 */
package app.ui.microfit

import app.bridge.ComposeUpdater
import app.healthtest.adapters.StringSelectListener
import com.zalnerix.healthtest.ui.fragments.microfit.MicrofitFragment

class MicrofitUrlOpener(val fragment: MicrofitFragment) : StringSelectListener {
    override fun onSelect(urlDownload: String) {
        ComposeUpdater.openUrl(
            fragment.requireActivity(),
            urlDownload
        )
    }
}
