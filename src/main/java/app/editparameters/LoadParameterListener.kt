/*
 * Receives a picked load percentage, stores it in the wrapped serie, shows the reformatted LOAD
 * text in binding.start, then notifies the change listener; storing first makes the text reflect
 * the new value.
 */
package app.editparameters

import android.content.Context
import android.widget.EditText

import exercise.PercentSelectedListener
import binding.SpinnerFormBinding

class LoadParameterListener(
    private val serie: EditSerieParameter,
    private val context: Context,
    private val binding: SpinnerFormBinding,
) : PercentSelectedListener {
    override fun onPercentSelected(percent: Int) {
        (binding.start as EditText).setText(
            serie.apply { this.serie.load = percent.toDouble() }.getValueText(EditParameterType.LOAD, context)
        )
        serie.notifyChanged()
    }
}
