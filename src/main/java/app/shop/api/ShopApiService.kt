/*
 * Retrofit interface for the shop's GET requests. Every call takes its URL at runtime and returns
 * a coroutine Deferred that yields the parsed response when awaited.
 */
package app.shop.api

import com.zalnerix.common.entities.api.shop.CustomerAccessToken
import com.zalnerix.common.entities.api.shop.ProductsRecomended
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.ShopProductDetails
import com.zalnerix.common.entities.api.shop.ShopProducts
import com.zalnerix.common.entities.api.shop.ShopProductsDooSearch
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ShopApiService {
    /**
     * The params map is sent as query pairs, and each filter id becomes its own repeated
     * parameter; filters [3, 7] add filter=3&filter=7.
     */
    @GET
    fun getShopProducts(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @Query("filter") filters: List<Int>
    ): Deferred<ShopProducts>

    @GET
    fun getShopHighlights(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @Query("filter") filters: List<Int>
    ): Deferred<ShopHighlightsProducts>

    /**
     * Sends the search text as query and the page number as page.
     */
    @GET
    fun searchProducts(
        @Url url: String,
        @Query("query") query: String,
        @Query("page") page: Int
    ): Deferred<ShopProductsDooSearch>

    @GET
    fun getRecommendedProducts(@Url url: String): Deferred<ProductsRecomended>

    /**
     * Returns the same highlights type as getShopHighlights, but sends no filter list.
     */
    @GET
    fun getShopHighlightsByParams(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Deferred<ShopHighlightsProducts>

    @GET
    fun getProductDetails(@Url url: String): Deferred<ShopProductDetails>

    /**
     * Categories come back as a plain list rather than a wrapper object.
     */
    @GET
    fun getCategories(@Url url: String): Deferred<List<ShopCategoryItemDto>>

    @GET
    fun getAccessToken(@Url url: String): Deferred<CustomerAccessToken>
}
