package signup.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.CountrySelectorAdapter
import app.adapters.CountrySelectorListener
import app.login.SelectorCountryPhoneCodeViewModel
import app.ui.binding.PlainRootBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCodeList
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Sign-up phone-code picker: lists the country codes the view model holds; picking one hands its
 * dial code to [onCountrySelected] and closes. [onCountrySelected] is set by the caller before it
 * is shown.
 */
class CountryPhoneCodeFragment : DialogFragment(), CountrySelectorListener {
    lateinit var binding: PlainRootBinding

    @JvmField var onCountrySelected: ((String) -> Unit)? = null

    private val viewModel: SelectorCountryPhoneCodeViewModel by viewModel()

    private val codesObserver = Observer<CountryPhoneCodeList> { showCodes(it) }

    companion object {
        const val INDEX_NONE = -1
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, R.style.Theme_MyApp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PlainRootBinding.inflate(layoutInflater, null, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.getToolbarBinding().backButton.setOnClickListener { dismiss() }
        binding.container.layoutManager = LinearLayoutManager(requireContext())
        showCodes(viewModel.countryCodeList)
        viewModel.countryCodes.observe(viewLifecycleOwner, codesObserver)
    }

    private fun showCodes(codes: List<CountryPhoneCode>) {
        binding.container.adapter = CountrySelectorAdapter(codes, this)
    }

    override fun onCountrySelected(countryPhoneCode: CountryPhoneCode) {
        onCountrySelected?.invoke(countryPhoneCode.codeDial)
        dismiss()
    }
}
