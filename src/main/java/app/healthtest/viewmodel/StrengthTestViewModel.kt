package app.healthtest.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem
import kotlinx.coroutines.launch

/**
 * The member's strength tests grouped by muscle group, in the order the groups first appear;
 * results carries the group on show (null when the tests could not be loaded).
 */
class StrengthTestViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    val linkedMapData = LinkedHashMap<String?, ArrayList<StrengthTestDataItem>>()

    val results = SingleLiveEvent<StrengthTestResult?>()

    fun requestData(context: Context) {
        viewModelScope.launch { StrengthTestRequestCoroutine(this@StrengthTestViewModel, context).run(this) }
    }

    /** Shows another muscle group's tests; a group the member has no tests in is ignored. */
    fun changeStrengthTypeSelected(type: String, context: Context) {
        val data = linkedMapData[type] ?: return
        viewModelScope.launch { StrengthTestTypeChangeCoroutine(type, this@StrengthTestViewModel, data, context).run(this) }
    }
}

/** One muscle group's tests, newest first, with every group's name and the chart of the group. */
data class StrengthTestResult(
    val type: String?,
    val types: List<String?>,
    val tests: ArrayList<StrengthTestDataItem>,
    val lineData: app.ui.chart.LineChartData,
)
