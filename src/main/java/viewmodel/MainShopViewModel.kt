package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.shop.ProductsRecomended
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import kotlinx.coroutines.launch
import xm.ShopRepository

/** The shop's landing screen: highlights, the member's recommended products and the categories to browse. */
class MainShopViewModel(
    val repository: ShopRepository,
    val currencyProvider: SettingsRepository
) : ViewModel() {

    /** The categories, as the categories screen takes them. */
    val data = MutableLiveData<ShopCategoriesDto>()
    val highlights = MutableLiveData<ShopHighlightsProducts>()
    /** Null when there is nothing to recommend or it could not be loaded. */
    val state = MutableLiveData<ProductsRecomended?>()
    val error = MutableLiveData<Throwable>()

    fun loadHighlights() {
        viewModelScope.launch {
            when (val result = repository.getShopHighlightsProductsGeneric()) {
                is Resource.Success -> highlights.value = result.data
                is Resource.Failure -> error.value = result.error
            }
        }
    }

    fun loadRecommended() {
        viewModelScope.launch {
            state.value = (repository.getProductsRecommended() as? Resource.Success)?.data
        }
    }

    fun loadCategories() {
        viewModelScope.launch {
            when (val result = repository.getShopCategories()) {
                is Resource.Success -> data.value = ShopCategoriesDto(ArrayList(result.data))
                is Resource.Failure -> error.value = result.error
            }
        }
    }
}
