/*
 * Watches a parameter's value field and, on its first change, switches the row into its edited
 * look.
 */
package app.editparameters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import android.widget.EditText
import androidx.core.content.ContextCompat
import binding.SpinnerFormBinding
import com.proyecto.zapopanalcubo.R

class ParameterTextWatcher(
    private val binding: SpinnerFormBinding,
    private val context: Context,
) : TextWatcher {
    /**
     * Hides the subtitle, colours the underline (hint) with the corporate colour and shows the save button (image).
     */
    override fun afterTextChanged(editable: Editable) {
        // The last step removes this watcher from start, so only the first edit after it is added
        // restyles the row; removal only takes effect if it was registered on start.
        binding.run {
            subtitleText.visibility = View.GONE
            hint.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.corporate_color
                )
            )
            image.visibility = View.VISIBLE
            (start as EditText).removeTextChangedListener(this@ParameterTextWatcher)
        }
    }

    /**
     * The remaining callbacks are no-ops.
     */
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
}
