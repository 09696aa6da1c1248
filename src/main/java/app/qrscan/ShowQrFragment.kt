/*
 * Passes the QR URL from stored settings to an observer for this screen. onViewCreated subscribes
 * first and only then posts the URL into settingsResult. onCreateView builds the binding by hand,
 * and onDestroyView removes the observer again.
 */
package app.qrscan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.bindings.ShowQrBinding
import androidx.lifecycle.Observer
import app.qr.viewmodel.SettingsViewModel
import com.proyecto.zapopanalcubo.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShowQrFragment : Fragment() {
    private val viewModel : SettingsViewModel by viewModel()
    /**
     * Kept as one instance in a field so the same object can be removed in onDestroyView.
     */
    private val urlObserver : Observer<String> = QrCodeObserver(this);
    lateinit var binding : ShowQrBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.viewModel.settingsResult.observe(viewLifecycleOwner, urlObserver)
        val settings = this.viewModel.settingsRepository.getSettings()
        val url: String = settings.urlQRCode
        // postValue defers delivery to the main thread, so the observer registered above gets the
        // URL once the view's lifecycle is active.
        this.viewModel.settingsResult.postValue(url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate : View = layoutInflater.inflate(R.layout.fragment_show_qr, null, false);
        val image : AppCompatImageView? = inflate.findViewById(R.id.iv_qr_show);
        // Fails early with the resource name instead of leaving a null image in the binding.
        if (image == null) {
            val resourceName = inflate.resources.getResourceName(R.id.iv_qr_show)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        this.binding = ShowQrBinding(0, image, inflate as ConstraintLayout);
        return this.binding.root;
    }

    override fun onDestroyView() {
        this.viewModel.settingsResult.removeObserver(this.urlObserver);
        super.onDestroyView();
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0;
    }
}
