/*
 * Receives a picked time, stores it as total seconds in the field matching the parameter type,
 * refreshes the value field and notifies the change listener.
 */
package app.editparameters

import android.content.Context
import android.widget.EditText

import app.clicklisteners.TimeSetListener
import binding.SpinnerFormBinding

class TimeParameterListener(
    private val serie: EditSerieParameter,
    private val context: Context,
    private val binding: SpinnerFormBinding,
) : TimeSetListener {
    override fun onTimeSet(horas: Int, minutes: Int, seconds: Int) {
        with(serie) {
            when (type) {
                EditParameterType.EXECUTION_TIME, EditParameterType.DURATION -> {
                    // Inside with, serie names the wrapped EditSerie; 1 h 2 min 3 s becomes 3600 +
                    // 120 + 3 = 3723 seconds.
                    serie.duration = horas * 3600 + minutes * 60 + seconds
                    (binding.start as EditText).setText(getValueText(type, context))
                }
                EditParameterType.REST_TIME -> {
                    serie.rest = horas * 3600 + minutes * 60 + seconds
                    (binding.start as EditText).setText(getValueText(type, context))
                }
                else -> { }
            }
            // Runs for every type, including those this listener leaves unchanged.
            this.notifyChanged()
        }
    }
}
