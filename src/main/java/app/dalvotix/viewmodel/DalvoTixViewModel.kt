/*
 * Loads the virtual content and exposes its categories. requestDalvoTix fetches on the IO
 * dispatcher, then, back on the main thread, either caches and posts the first item's categories
 * or posts the failure's error message.
 */
package app.dalvotix.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.VirtualRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.Category
import com.zalnerix.common.entities.api.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DalvoTixViewModel(
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    private val virtualRepository: VirtualRepository
) : ViewModel() {

    /**
     * Stays null until the first successful request; a failure leaves it unchanged.
     */
    var categories: ArrayList<Category>? = null

    val categoriesLiveData = SingleLiveEvent<ArrayList<Category>>()
    val videosLiveData = SingleLiveEvent<ArrayList<Video>>()
    val errorMessage = SingleLiveEvent<String>()

    fun requestDalvoTix() {
        viewModelScope.launch {
            val resultGetVirtual = withContext(Dispatchers.IO) {
                virtualRepository.getVirtual()
            }
            when (resultGetVirtual) {
                is Resource.Success -> {
                    // Falls back to an empty list when the first item or its categories can't be read
                    val categoryResult =
                        try {
                            // Indexing an empty data list throws, so an empty response lands in
                            // the catch and yields an empty list.
                            resultGetVirtual.data[0].categories
                        } catch (e: Exception) {
                            ArrayList<Category>()
                        }
                    // The cached field and the posted value are the same list object.
                    categories = categoryResult
                    categoriesLiveData.value = categoryResult
                }
                is Resource.Failure -> errorMessage.value = resultGetVirtual.error?.message
            }
        }
    }
}
