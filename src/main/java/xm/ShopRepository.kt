/*
 * Builds each endpoint URL by appending a route string resource to the base URL that getBaseUrl
 * resolves from the same base resource, calls the shop API, awaits the result and wraps it in a
 * Resource. Every method catches its own exceptions and returns Resource.Failure, so callers never
 * see a throw from here. The only shared state is the context and shopApi given at construction,
 * so the methods need no call order. Only the access token method inspects errors, and it may
 * recover a token from an HTTP error body.
 */
package xm

import android.content.Context
import app.common.getBaseUrl
import app.common.result.Resource
import app.shop.api.ShopApiService
import com.google.gson.Gson
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.shop.CustomerAccessError
import com.zalnerix.common.entities.api.shop.CustomerAccessErrorArray
import com.zalnerix.common.entities.api.shop.ProductsRecomended
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.ShopProductDetails
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import retrofit2.HttpException

class ShopRepository(
    val context: Context,
    val shopApi: ShopApiService) {

    suspend fun getCustomerAccessToken(): Resource<String> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_base_tg_center)
            val endPoint = context.getString(R.string.endpoint_customer_access_token_shop)
            val url = (baseUrl + endPoint)

            val customerAccessDto = shopApi.getAccessToken(url).await()
            val accessToken = customerAccessDto.token
            if (accessToken != null) {
                Resource.Success(accessToken)
            } else {
                // A response with a null token still counts as a failure, carried by a bare
                // Throwable with no message.
                Resource.Failure(null, Throwable())
            }
        } catch (exception: HttpException) {
            var token: String? = null
            try {
                // Any problem here, whether a null body, malformed JSON or an empty errors list,
                // is swallowed by the empty catch, so the token simply stays null.
                val json = exception.response()?.errorBody()?.string()
                val errorContainer: CustomerAccessErrorArray = Gson().fromJson(
                    json,
                    CustomerAccessErrorArray::class.java
                )
                // Only the first error is read, and an empty list throws here, which the inner
                // catch absorbs.
                val errorDTO: CustomerAccessError = errorContainer.errors[0]
                token = errorDTO.data.token
            } catch (ex2: Exception) {

            }

            // The failure keeps any token found in the error body, so a caller can still use it
            // alongside the exception.
            Resource.Failure(token, exception)
        } catch (exception: Exception) {
            Resource.Failure(null, exception)
        }
    }

    suspend fun getProductsRecommended(): Resource<ProductsRecomended> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_base_tg_center)
            val route = context.getString(R.string.endpoint_shop_products_recommended)
            val urlCompleta = (baseUrl + route)

            val productsRecomended = shopApi.getRecommendedProducts(urlCompleta).await()
            Resource.Success(productsRecomended)
        } catch (exception: Exception) {
            Resource.Failure(null, exception)
        }
    }

    suspend fun getShopCategories(): Resource<List<ShopCategoryItemDto>> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_base_tg_center)
            val route = context.getString(R.string.endpoint_shop_categories)
            val urlCompleta = (baseUrl + route)

            val categories = shopApi.getCategories(urlCompleta).await()

            // Solo categorías con hijos y con uno de los ids permitidos
            val filteredCategories = categories.filter {
                // A category is kept only if its children list is non-null and non-empty and its
                // id is in the fixed set. For example, id 8 with no children is dropped, and id 5
                // with children is dropped too.
                it.children?.isNotEmpty() == true && it.id.let { id ->
                    id == 3 || id == 8 || id == 131 || id == 48 || id == 132
                }
            }
            Resource.Success(filteredCategories)
        } catch (exception: Exception) {
            Resource.Failure(null, exception)
        }
    }

    suspend fun getShopHighlightsProductsByCategory(filterIds: ArrayList<Int>): Resource<ShopHighlightsProducts> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_base_tg_center)
            val route = context.getString(R.string.endpoint_search_highlights_products)
            val urlCompleta = (baseUrl + route)

            // Requests the first page only: offset 0, 10 items, ascending on sort column 1. The
            // generic method below sends the same parameters.
            val params = mapOf(
                "iDisplayStart" to "0",
                "iDisplayLength" to "10",
                "sSortDir_0" to "asc",
                "iSortCol_0" to "1"
            )

            // The caller's category ids go to the API as filters, unlike the generic variant,
            // which sends none.
            val products = shopApi.getShopHighlights(
                url = urlCompleta,
                params = params,
                filters = filterIds
            ).await()
            Resource.Success(products)
        } catch (exception: Exception) {
            Resource.Failure(null, exception)
        }
    }

    suspend fun getShopHighlightsProductsGeneric(): Resource<ShopHighlightsProducts> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_base_tg_center)
            val route = context.getString(R.string.endpoint_search_highlights_products)
            val urlCompleta = (baseUrl + route)

            val params = mapOf(
                "iDisplayStart" to "0",
                "iDisplayLength" to "10",
                "sSortDir_0" to "asc",
                "iSortCol_0" to "1"
            )

            val products = shopApi.getShopHighlightsByParams(
                url = urlCompleta,
                params = params
            ).await()
            Resource.Success(products)
        } catch (exception: Exception) {
            Resource.Failure(null, exception)
        }
    }

    suspend fun getShopProductDetails(idProduct: Int): Resource<ShopProductDetails> {
        return try {
            val baseUrl = context.getBaseUrl(R.string.url_base_tg_center)
            // The route resource acts as a format string, and idProduct fills its placeholder
            // before the route is appended to the base URL.
            val route = context.getString(R.string.endpoint_search_product_details, idProduct)
            val urlCompleta = baseUrl + route

            val productDetails = shopApi.getProductDetails(urlCompleta).await()
            Resource.Success(productDetails)
        } catch (exception: Exception) {
            Resource.Failure(null, exception)
        }
    }
}
