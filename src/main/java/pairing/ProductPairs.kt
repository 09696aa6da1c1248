package pairing

import com.zalnerix.common.entities.api.shop.Product

/** The shop's lists show products two a row; an odd last product stands alone. */
object ProductPairs {
    fun toPairs(products: List<Product>): List<Pair<Product, Product?>> =
        products.chunked(2).map { Pair(it[0], it.getOrNull(1)) }
}
