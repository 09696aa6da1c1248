package formviews

import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.questionnaire.TextOptionState
import app.ui.binding.OptionItemBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.zapopanalcubo.R

/**
 * Ticking an option of a checkbox-with-comment question opens its comment field (white box);
 * unticking closes and empties it. Either way the question's answers are rebuilt.
 */
class CheckedTextListener(
    private val binding: OptionItemBinding,
    private val state: TextOptionState,
    val index: Int,
    private val editText: TextInputEditText,
    private val context: Context
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        editText.isEnabled = checked
        if (!checked) editText.setText("")
        (binding.nameText as TextInputLayout).setBoxBackgroundColor(
            ContextCompat.getColor(context, if (checked) R.color.white else R.color.background_item_light_gray)
        )
        state.question.result = state.buildResponses()
        context.sendBroadcast(Intent("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH"))
    }
}
