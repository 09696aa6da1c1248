package xm

import androidx.paging.PagingSource
import androidx.paging.PagingState
import pairing.ProductPairs
import app.shop.api.ShopApiService
import app.support.OrderType
import com.zalnerix.common.entities.api.shop.Product

/**
 * Paging source para búsqueda de productos de la tienda
 * Soporta tanto búsqueda con texto (searchProducts) como listado sin búsqueda (getShopProducts)
 */
class ShopProductsPagingSource(
    private val url: String,
    private val shopApi: ShopApiService,
    private val searchQuery: String?,
    private val sort: OrderType?,
    private val filterIds: List<Int>?
) : PagingSource<Int, Pair<Product, Product?>>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Pair<Product, Product?>> {
        // With no key, search mode starts at page 1 and listing mode at offset 0, because the two
        // endpoints count differently.
        val pageNumber = params.key ?: if (searchQuery != null) 1 else 0

        return try {
            if (searchQuery != null) {
                // Modo búsqueda con texto
                val response = shopApi.searchProducts(url, searchQuery, pageNumber).await()
                val products = ProductPairs.toPairs(response.results)

                val prevKey = if (response.page > 1) response.page - 1 else null
                // An empty result page ends paging, so loading stops only after one extra request
                // returns nothing.
                val nextKey = if (response.results.isNotEmpty()) response.page + 1 else null

                LoadResult.Page(
                    data = products,
                    prevKey = prevKey,
                    nextKey = nextKey
                )
            } else {
                // Modo listado sin búsqueda
                val params = mapOf(
                    "iDisplayStart" to pageNumber.toString(),
                    "iDisplayLength" to "24",
                    "sSortDir_0" to (sort?.direction ?: "asc"),
                    "iSortCol_0" to sort?.column.toString(),
                )

                val response = shopApi.getShopProducts(
                    url = url,
                    params = params,
                    filters = filterIds.orEmpty()
                ).await()

                val products = response.products
                val result = mutableListOf<Pair<Product, Product?>>()

                // Products are grouped two per row; with an odd count the last pair gets null as
                // its second item, e.g. 5 products give 3 pairs.
                for (i in 0 until products.size step 2) {
                    val firstProduct = products[i]
                    val secondProduct = try {
                        products[i + 1]
                    } catch (e: IndexOutOfBoundsException) {
                        null
                    }
                    result.add(Pair(firstProduct, secondProduct))
                }

                // The listing key is a start offset, so the next key adds the number of products
                // received, e.g. offset 24 with 24 products gives 48.
                val nextKey = if (products.isNotEmpty()) pageNumber + products.size else null
                // The previous key steps back by one page size (24), never below offset 0.
                val prevKey = if (pageNumber >= 1) maxOf(pageNumber - 24, 0) else null

                LoadResult.Page(
                    data = result,
                    prevKey = prevKey,
                    nextKey = nextKey
                )
            }
        } catch (e: Exception) {
            // Any failure, network or parsing, is returned as an error page instead of being
            // thrown to the pager.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Pair<Product, Product?>>): Int? {
        // Search keys are page numbers, listing keys are offsets a page of 24 apart.
        val step = if (searchQuery != null) 1 else 24
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // The page nearest the anchor gives the refresh key: its prevKey plus one step, or else
            // its nextKey minus one step, never below 0.
            anchorPage?.prevKey?.plus(step)
                ?: anchorPage?.nextKey?.let { maxOf(it - step, 0) }
        }
    }
}
