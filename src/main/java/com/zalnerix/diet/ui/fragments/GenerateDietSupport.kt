package com.zalnerix.diet.ui.fragments

import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat

/** A screen's loading state. */
sealed class State<out T> {
    object Loading : State<Nothing>()
    data class Success<T>(val data: T) : State<T>()
    data class Error(val error: Throwable?) : State<Nothing>()
}

/** What to do on each state, set by the block given to loadingState. */
class StateHandlers<T> {
    internal var loading: () -> Unit = {}
    internal var success: (T) -> Unit = {}
    internal var error: (Throwable?) -> Unit = {}

    fun onLoading(block: () -> Unit) { loading = block }
    fun onSuccess(block: (T) -> Unit) { success = block }
    fun onError(block: (Throwable?) -> Unit) { error = block }
}

fun <T> loadingState(build: StateHandlers<T>.() -> Unit): Observer<State<T>> {
    val handlers = StateHandlers<T>().apply(build)
    return Observer { state ->
        when (state) {
            is State.Loading -> handlers.loading()
            is State.Success -> handlers.success(state.data)
            is State.Error -> handlers.error(state.error)
        }
    }
}

/** The member's data the diet form starts from. */
data class DataStateData(val loaded: Boolean)

/** The outcome of a request, with its data on success. */
data class TGResult<T>(val idResult: IdResult, val data: T? = null) {
    enum class IdResult { SUCCESS, ERROR, LOADED }
}

/** The diet the member generated (the server's answer). */
data class DataDietStateSelected(val generated: Boolean)

object GenerateDietFragmentDirections {
    fun actionGenerateDietFragmentToDietDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_generateDietFragment_to_dietDetailFragment)
}

object Constants {
    const val BIRTHDAY = "BIRTHDAY"
    const val TAG_FRAGMENT = "GENERATE_DIET_DATE"
}

object I18n {
    /** Two decimals in the device's locale, e.g. "5.11" or "5,11". */
    fun formatDouble2Decimals(value: Double): String =
        NumberFormat.getNumberInstance().apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            isGroupingUsed = false
        }.format(value)
}

/** A height in centimetres as feet and inches, written feet.inches (5 ft 11 in is 5.11). */
fun Double.toFeetInches(): Double {
    val totalInches = Math.round(this / 2.54).toInt()
    return totalInches / 12 + (totalInches % 12) / 100.0
}

fun Double.toDoubleDecimal(decimals: Int): Double =
    BigDecimal.valueOf(this).setScale(decimals, RoundingMode.HALF_UP).toDouble()

/** A birth date picked: day of month, month (0-based) and year. */
interface OnDateSetListener {
    fun onDateSet(date: String, datePicker: Int, month: Int, year: Int)
}
