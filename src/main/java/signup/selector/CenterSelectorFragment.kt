/*
 * Full-screen dialog that lists `centers` through `CenterSelectorAdapter`. A pick first reaches
 * `listener`, then closes the dialog; the back button only closes it.
 */
package signup.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.CenterSelectorAdapter
import app.adapters.CenterSelectorListener
import app.ui.binding.PlainRootBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

/**
 * Sign-up centre picker: lists the centres open to registration in CenterSelectorAdapter's check
 * rows; picking one tells the listener and closes. centers and listener are set by the caller before it is shown.
 */
class CenterSelectorFragment : DialogFragment() {
    /**
     * Assigned in `onCreateView`, so reading it before then throws.
     */
    lateinit var binding: PlainRootBinding

    /**
     * The adapter receives this same list when the view is built, so it must be filled before
     * that.
     */
    @JvmField val centers = ArrayList<CentersToRegisterItem>()
    @JvmField var listener: CenterSelectedListener? = null

    companion object {
        const val INDEX_NONE = -1
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // `setStyle` has to run before the dialog is created, hence `onCreate`.
        setStyle(STYLE_NORMAL, R.style.Theme_MyApp)
    }

    /**
     * Inflated with no parent; the `container` argument is not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PlainRootBinding.inflate(layoutInflater, null, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.getToolbarBinding().backButton.setOnClickListener { dismiss() }
        binding.container.layoutManager = LinearLayoutManager(requireContext())
        // With a null `listener` a pick just closes the picker.
        binding.container.adapter = CenterSelectorAdapter(centers, object : CenterSelectorListener {
            override fun onCenterSelected(center: CentersToRegisterItem) {
                listener?.onCenterSelected(center)
                dismiss()
            }
        })
    }
}
