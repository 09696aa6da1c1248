package app.healthtest.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Loads the member's Cooper tests and their chart into results (null when they cannot be loaded). */
fun CooperTestViewModel.requestData(context: Context) {
    viewModelScope.launch { CooperTestRequestCoroutine(this@requestData, context).run(this) }
}

/** Loads the member's VO2 tests and their chart into resultLiveData (null when they cannot be loaded). */
fun VO2TestViewModel.requestV02Data(context: Context) {
    viewModelScope.launch { RequestV02DataContinuation(this@requestV02Data, context).invoke(this) }
}
