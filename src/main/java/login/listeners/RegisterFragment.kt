/*
 * Shows the sign-up form and keeps its Next button enabled only while the form is complete.
 * onCreateView binds the layout. onViewCreated then wires three view-model LiveData observers, a
 * shared text watcher and the click listeners, and starts loading the centres. Picks made in the
 * centre and country code selectors come back through CenterSelectionListener and
 * CountryCodeSelectedListener, which write into binding and selectedCenter. onDestroyView removes
 * the observers again.
 */
package login.listeners

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.login.SignUpViewModel
import app.ui.binding.FragmentRegisterBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.viewModelScope
import app.login.getListCenters
import kotlinx.coroutines.launch
import app.clicklisteners.MultiClickListener
import app.login.EmailErrorType
import com.zalnerix.common.entities.api.register.centers.CentersToRegister

class RegisterFragment : Fragment() {
    /**
     * Assigned in onCreateView; the listeners in this package reach the form fields through it, so
     * it must not be read before the view exists.
     */
    lateinit var binding: FragmentRegisterBinding
    val viewModel: SignUpViewModel by viewModel()
    /**
     * Assigned first thing in onViewCreated, before any observer registered there can navigate
     * with it.
     */
    private lateinit var viewHelper: NavController
    /**
     * Set by CenterSelectionListener; Next stays disabled while it is null.
     */
    var selectedCenter: CentersToRegisterItem? = null

    private val countryClickListener = View.OnClickListener {
        viewHelper.navigate(R.id.action_to_selector_code)
    }

    /**
     * Opens the country code selector on every value countryPhoneCodes emits.
     */
    private val eventObserver = Observer<Any?> {
        viewHelper.navigate(R.id.action_to_selector_code)
    }

    // The centres one can sign up to: the centre field opens a picker of them
    private val stateObserver = Observer<Any?> { centers ->
        (centers as? CentersToRegister)?.let { binding.spinnerSignUp.setOnClickListener(MultiClickListener(11, it, this)) }
    }

    /**
     * Only EmailErrorType values reach onEmailChecked; any other signUpState value is ignored.
     */
    private val errorObserver = Observer<Any?> { (it as? EmailErrorType)?.let { result -> onEmailChecked(result) } }

    /**
     * All listed fields must be non-empty and a centre chosen; NIF is not required. Code plus
     * phone may total at most 20 characters. For example, "+34" with 17 digits gives 20 and
     * passes, while 18 digits gives 21 and disables Next.
     */
    fun updateNextButtonEnabled() {
        binding.btnNext?.isEnabled = binding.etLoginSignUpName.text.toString().length > 0 &&
                binding.etLoginSignUpLastname.text.toString().length > 0 &&
                binding.etLoginSignUpDirection.text.toString().length > 0 &&
                binding.etLoginSignUpNumberPhone.text.toString().length > 0 &&
                binding.etLoginSignUpCountryCode.text.toString().length > 0 &&
                binding.etLoginSignUpCountryCode.text.toString().length + binding.etLoginSignUpNumberPhone.text.toString().length <= 20 &&
                binding.etLoginSignUpEmail.text.toString().length > 0 &&
                binding.etLoginSignUpPass.text.toString().length > 0 &&
                selectedCenter != null
    }

    /**
     * One watcher serves every field; only afterTextChanged acts, re-running the Next check after
     * each edit.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(text: Editable?) {
            updateNextButtonEnabled()
        }
    }

    // Next checks the form's e-mail, password and NIF, then that the e-mail is free in the chosen centre
    // (DispatchClickListener 23); the answer arrives at errorObserver
    private val nextClickListener = app.ui.listeners2.DispatchClickListener(23, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewHelper = view.findNavController()
        with(viewModel) {
            // Bound to viewLifecycleOwner, so updates stop reaching the form once its view is
            // destroyed.
            centersToRegister.observe(viewLifecycleOwner, stateObserver)
            signUpState.observe(viewLifecycleOwner, errorObserver)
            countryPhoneCodes.observe(viewLifecycleOwner, eventObserver)
        }
        val textTransformation = PasswordTransformationMethod()
        binding.etLoginSignUpPass.transformationMethod = textTransformation

        binding.etLoginSignUpName.addTextChangedListener(textWatcher)
        binding.etLoginSignUpLastname.addTextChangedListener(textWatcher)
        binding.etLoginSignUpDirection.addTextChangedListener(textWatcher)
        // NIF is watched, but its content does not affect the Next check.
        binding.etLoginSignUpNif.addTextChangedListener(textWatcher)
        binding.etLoginSignUpNumberPhone.addTextChangedListener(textWatcher)
        binding.etLoginSignUpEmail.addTextChangedListener(textWatcher)
        // The country code field has no watcher; CountryCodeSelectedListener re-runs the check
        // after setting it.
        binding.etLoginSignUpPass.addTextChangedListener(textWatcher)

        binding.btnNext.setOnClickListener(nextClickListener)
        binding.etLoginSignUpCountryCode.setOnClickListener(app.listeners.ClickDispatcher(22, this))  // the country code picker

        // Runs in the view model's scope rather than the view's; the centres arrive later through
        // centersToRegister and stateObserver.
        viewModel.viewModelScope.launch { getListCenters(viewModel) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to container; the fragment manager attaches the returned view
        // itself.
        val screenView = layoutInflater.inflate(R.layout.fragment_register, container, false)
        binding = FragmentRegisterBinding.bind(screenView)
        return screenView
    }

    override fun onDestroyView() {
        with(viewModel) {
            // Detached before super.onDestroyView so no update reaches the binding of a torn-down
            // view.
            centersToRegister.removeObserver(stateObserver)
            signUpState.removeObserver(errorObserver)
            countryPhoneCodes.removeObserver(eventObserver)
        }
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
