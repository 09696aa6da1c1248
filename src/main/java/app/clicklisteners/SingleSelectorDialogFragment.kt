package app.clicklisteners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.PlainRootBinding
import app.ui.listeners2.DialogCloseClickListener
import com.proyecto.zapopanalcubo.R

/**
 * items, title and listener are plain fields, so they must be set before display and are lost on
 * recreation.
 */
class SingleSelectorDialogFragment : DialogFragment() {
    lateinit var binding: PlainRootBinding

    var items = arrayListOf<String>()
    var title: String? = null
    var listener: OnItemSelectedListener? = null

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setStyle(STYLE_NORMAL, R.style.Theme_MyApp)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        // With no title the toolbar keeps its layout default.
        title?.let { binding.toolbar.setTitle(it) }

        binding.toolbar.getToolbarBinding().backButton.setOnClickListener(DialogCloseClickListener(8, this))

        // Fixed size is valid because the list does not change after the adapter is set.
        binding.container.setHasFixedSize(true)
        binding.container.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter shares this items list, so changing it later without notifying the
            // adapter leaves the rows out of sync.
            adapter = SingleSelectorAdapter(items, listener)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return PlainRootBinding.inflate(layoutInflater, null, false).also {
            binding = it
        }.root
    }
}
