/*
 * When the result screen is confirmed, starts diet generation on the wrapped GenerateDietFragment.
 */
package app.diet

import app.clicklisteners.ResultScreenFragment
import com.zalnerix.diet.ui.fragments.GenerateDietFragment

internal class GenerateDietFragmentListener constructor(
    private val fragment: GenerateDietFragment
) : ResultScreenFragment.ConfirmCallback {

    override fun onConfirm() {
        fragment.generateDiet()
    }

}
