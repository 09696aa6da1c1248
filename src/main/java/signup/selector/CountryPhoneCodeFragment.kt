/*
 * Shows a country dial-code list inside a dialog fragment. `onViewCreated` starts observing the
 * view model's `countryCodes`, then opens the asset file and launches `CountryCodeListLoader` in
 * the view's lifecycle scope. Each list the view model posts replaces the adapter. A pick goes
 * through `onCountrySelected`, which passes only the dial code to the callback and dismisses.
 */
package signup.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CountrySelectorAdapter
import app.adapters.CountrySelectorListener
import app.login.CountryCodeListLoader
import app.login.SelectorCountryPhoneCodeViewModel
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the countries with their dial codes, read from the app's country code file; picking one
 * hands its dial code to [onCountrySelected] and closes the selector.
 */
class CountryPhoneCodeFragment : DialogFragment(), CountrySelectorListener {

    /**
     * Set by the caller; when it is null a pick only closes the dialog.
     */
    @JvmField
    var onCountrySelected: ((String) -> Unit)? = null

    private val viewModel: SelectorCountryPhoneCodeViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_country_phone_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.rv_country_phone_code)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Observing starts before loading, so the first list the loader posts is shown. The
        // observer is tied to the view's lifecycle.
        viewModel.countryCodes.observe(viewLifecycleOwner) { list.adapter = CountrySelectorAdapter(it, this) }
        // Without the file the list stays empty.
        val stream = runCatching { requireContext().assets.open(COUNTRY_CODES_FILE) }.getOrNull() ?: return
        // Runs in the view's scope, so loading is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { CountryCodeListLoader(viewModel, stream).load() }
    }

    /**
     * Only `codeDial` leaves this screen; the rest of the country entry is dropped.
     */
    override fun onCountrySelected(countryPhoneCode: CountryPhoneCode) {
        onCountrySelected?.invoke(countryPhoneCode.codeDial)
        dismiss()
    }

    companion object {
        /**
         * Opened from the app's assets.
         */
        const val COUNTRY_CODES_FILE = "country_phone_codes.json"
    }
}
