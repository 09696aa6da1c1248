package app.qrscan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.callbacks4.ScreenCallback
import app.callbacks5.CallbackHandler
import app.profile.nav.FragmentClickListener2
import app.qr.viewmodel.ReadQrViewModel
import binding.FloatingActionBinding
import app.ui.binding.PermissionSnackbarBinding
import app.ui.listeners2.ActionClickListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.proyecto.zapopanalcubo.R
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import java.util.Arrays
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReadQrFragment : Fragment() {
    lateinit var binding : FloatingActionBinding;
    private val viewModel: ReadQrViewModel by viewModel()
    /**
     * Created once per fragment, so every view lifecycle reuses this observer.
     */
    private val scanResultObserver = ScreenCallback(11, this)
    /**
     * Registered at construction because activity result launchers must be registered before the
     * fragment is started.
     */
    private val scanLauncher = registerForActivityResult(
        ScanContract(), CallbackHandler(26, this));

    override fun onStart() {
        super.onStart()
        // Listeners are set in onStart, so they are attached again each time the fragment starts.
        binding.image.setOnClickListener(FragmentClickListener2(1, this))
        (binding.actionButton as View).setOnClickListener(ActionClickListener(26, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to the view lifecycle so results stop arriving after the view is destroyed.
        viewModel.qrSentResult.observe(viewLifecycleOwner, scanResultObserver)
    }

    public fun launchScanner() {
        // Scan options are rebuilt on every launch, so no settings carry over between scans.
        val options = ScanOptions()
        options.addExtra("BEEP_ENABLED", true)
        options.addExtra("BARCODE_IMAGE_ENABLED", true)
        options.addExtra("SCAN_CAMERA_ID", 0)
        // Limits scanning to QR codes only.
        options.setDesiredBarcodeFormats(Arrays.asList("QR_CODE"))
        scanLauncher.launch(options)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so root layout parameters from the XML are not applied.
        val inflate : View = layoutInflater.inflate(R.layout.fragment_read_qr, null, false)
        // Tracks the view currently looked up so the first missing one can be reported
        var missingId = R.id.btn_floating_scan_qr
        val fab : FloatingActionButton? = inflate.findViewById(R.id.btn_floating_scan_qr)
        if (fab != null) {
            missingId = R.id.btn_scan_qr
            val scanImage : ImageView? = inflate.findViewById(R.id.btn_scan_qr)
            if (scanImage != null) {
                // The cast throws if the layout root is not a CoordinatorLayout.
                val root = inflate as CoordinatorLayout
                missingId = R.id.frame_loading
                val extra : FrameLayout? = inflate.findViewById(R.id.frame_loading)
                if (extra != null) {
                    missingId = R.id.progressBar_loading
                    val progressBar: ProgressBar? = inflate.findViewById(R.id.progressBar_loading)
                    if (progressBar != null) {
                        missingId = R.id.snackbar_permission
                        val snackbar: View? = inflate.findViewById(R.id.snackbar_permission)
                        if (snackbar != null) {
                            // The root serves both as the binding root and as the layout field.
                            this.binding = FloatingActionBinding(root, fab, scanImage, root,
                                extra, PermissionSnackbarBinding.bind(snackbar)
                            )
                            return this.binding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; names the first missing view.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
