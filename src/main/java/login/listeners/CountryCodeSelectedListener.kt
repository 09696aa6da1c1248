/*
 * Takes a picked country code, writes it into the code field and re-checks the Next button.
 */
package login.listeners

class CountryCodeSelectedListener (
    private val fragment: RegisterFragment
): Function1<String, kotlin.Unit> {

    override fun invoke(codeSelected: String) {
        with(fragment) {
            binding.etLoginSignUpCountryCode.setText(codeSelected)
            updateNextButtonEnabled()
        }
    }
}
