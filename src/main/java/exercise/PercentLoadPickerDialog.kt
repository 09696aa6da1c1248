/*
 * Dialog that shows the percent list and reports the chosen value. The caller sets initialPercent
 * and listener before the view is created. onViewCreated builds the adapter from initialPercent.
 * Save sends the adapter's current selection to listener, and Cancel dismisses the dialog.
 */
package exercise

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.proyecto.zapopanalcubo.databinding.DialogPercentLoadPickerBinding

internal class PercentLoadPickerDialog : DialogFragment() {

    private lateinit var binding: DialogPercentLoadPickerBinding
    var initialPercent = 0
    var listener: PercentSelectedListener? = null
    lateinit var adapter: PercentAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPercentLoadPickerBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            listPercentLoad.setHasFixedSize(true)
            // adapter is read when Save is tapped, after it has been assigned two lines below, so
            // the listener gets the latest selection.
            btnSave.setOnClickListener { listener?.onPercentSelected(adapter.selectedPercent) }
            btnCancel.setOnClickListener { dismiss() }
            adapter = PercentAdapter(initialPercent)
            listPercentLoad.adapter = adapter
            Handler(Looper.getMainLooper()).postDelayed({
                // Maps initialPercent back to its row, for example 25 / 5 - 1 = 4, the row showing
                // 25; the scroll runs 300 ms later on the main thread.
                listPercentLoad.smoothScrollToPosition(initialPercent / 5 - 1)
            }, 300L)
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

}
