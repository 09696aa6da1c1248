/*
 * Scans QR codes with the camera, sends each code through the view model and reports the outcome
 * in a dialog. The button starts the scanner through a launcher registered at construction. A
 * non-blank result shows the container and is sent by one of two actions. The observer of
 * qrSentResult then opens a dialog whose confirm callback either finishes the activity or hides
 * the container. onCreateView builds the lateinit binding that onStart and the scan result depend
 * on.
 */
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
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.clicklisteners.ResultScreenFragment
import app.profile.nav.ScreenButtonClickListener
import app.qr.viewmodel.ReadQrViewModel
import app.qr.viewmodel.SendQrBodytoneAction
import app.qr.viewmodel.SendQrLifefitnessAction
import binding.FloatingActionBinding
import app.ui.binding.PermissionSnackbarBinding
import com.google.gson.Gson
import com.zalnerix.common.entities.api.integration.QrBodytone
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import kotlinx.coroutines.launch
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.proyecto.zapopanalcubo.R
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import java.util.Arrays
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReadQrFragment : Fragment() {
    /**
     * Set only in onCreateView; reading it before then throws.
     */
    lateinit var binding : FloatingActionBinding;
    private val viewModel: ReadQrViewModel by viewModel()
    private val scanResultObserver = Observer<Boolean> { sent ->
        // A sent code closes the reader once confirmed; a refused one hides the loader so another can be scanned.
        val dialog = ResultScreenFragment()
        dialog.resultData = ResultData(
            title = getString(if (sent) R.string.txt_ready else R.string.txt_ops),
            subtitle = getString(if (sent) R.string.txt_qr_sent else R.string.txt_something_didnt_go_well),
            textButton1 = getString(R.string.txt_ok),
            level = if (sent) LevelResultScreen.SUCCESS else LevelResultScreen.ERROR,
            listener1 = if (sent) ActivityFinisher(this) else LoadingHider(this),
        )
        dialog.show(childFragmentManager, "QR_RESULT")
    }
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is started.
     */
    private val scanLauncher = registerForActivityResult(ScanContract()) { result ->
        val contents = result.contents
        // A cancelled or blank scan sends nothing; a machine's JSON code goes to Bodytone, any other code to Lifefitness.
        if (!contents.isNullOrBlank()) {
            (binding.container as View).visibility = View.VISIBLE
            // A parse failure becomes null instead of crashing. A code that parses but has no
            // qrGuid also takes the Lifefitness branch.
            val bodytone = runCatching { Gson().fromJson(contents, QrBodytone::class.java) }.getOrNull()
            // Uses the view model's scope rather than the view's, so the send is not cancelled
            // when this view is destroyed.
            viewModel.viewModelScope.launch {
                if (bodytone?.qrGuid != null) SendQrBodytoneAction(bodytone, viewModel).run()
                else SendQrLifefitnessAction(viewModel, contents).run()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // setOnClickListener replaces any earlier listener, so repeated starts do not stack
        // listeners.
        binding.image.setOnClickListener(ScreenButtonClickListener(1, this))
        (binding.actionButton as View).setOnClickListener { launchScanner() }
    }

    /**
     * Bound to viewLifecycleOwner, so the observer detaches with the view and a recreated view
     * subscribes again without duplicates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.qrSentResult.observe(viewLifecycleOwner, scanResultObserver)
    }

    /**
     * Limits scanning to QR codes and passes the beep, barcode image and camera id 0 extras; the
     * result arrives in scanLauncher.
     */
    public fun launchScanner() {
        val options = ScanOptions()
        options.addExtra("BEEP_ENABLED", true)
        options.addExtra("BARCODE_IMAGE_ENABLED", true)
        options.addExtra("SCAN_CAMERA_ID", 0)
        options.setDesiredBarcodeFormats(Arrays.asList("QR_CODE"))
        scanLauncher.launch(options)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate : View = layoutInflater.inflate(R.layout.fragment_read_qr, null, false)
        // Tracks the view currently looked up so the first missing one can be reported
        var missingId = R.id.btn_floating_scan_qr
        val fab : FloatingActionButton? = inflate.findViewById(R.id.btn_floating_scan_qr)
        if (fab != null) {
            missingId = R.id.btn_scan_qr
            val scanImage : ImageView? = inflate.findViewById(R.id.btn_scan_qr)
            if (scanImage != null) {
                // Assumes the layout root is a CoordinatorLayout; any other root fails with
                // ClassCastException rather than the missing-view error.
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
                            this.binding = FloatingActionBinding(root, fab, scanImage, root,
                                extra, PermissionSnackbarBinding.bind(snackbar)
                            )
                            return this.binding.root
                        }
                    }
                }
            }
        }
        // missingId holds the id of the lookup that failed. For example, a missing progress bar
        // leaves R.id.progressBar_loading, so the message names that view.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
