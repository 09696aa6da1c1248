/*
 * loadFitQuestCoroutine does no loading of its own: it marks loadFitQuest as Loading, then
 * publishes the table to loadData and the whole result to loadFitQuest, in that order. loadData
 * never gets Loading.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import com.zalnerix.common.entities.uimodel.healthtest.PairTableData
import kotlinx.coroutines.launch

/** Publishes a FitQuest result: its score table and its dated values. */
class FitQuestViewModel : ViewModel() {

    val loadData = MutableLiveData<Resource<PairTableData?>>()
    val loadFitQuest = MutableLiveData<Resource<FitQuestData?>>()

    fun loadFitQuestCoroutine(data: FitQuestData) {
        loadFitQuest.value = Resource.Loading
        viewModelScope.launch {
            loadData.value = Resource.Success(data.tableData)
            loadFitQuest.value = Resource.Success(data)
        }
    }
}
