/*
 * Shop data as received: a Product with its images and price, the list and detail responses that
 * wrap products, and the customer access token with its error list. Product, UrlImage and
 * PriceProduct are all Serializable, so a whole Product, images and price included, can be written
 * with Java serialization.
 */
package com.zalnerix.common.entities.api.shop

import java.io.Serializable

data class Product(
    val id: Int,
    val name: String,
    val descriptionShort: String?,
    val urlDefaultImage: UrlImage?,
    val urlImages: List<UrlImage>?,
    val priceProduct: PriceProduct?
) : Serializable

data class UrlImage(
    val url: String
) : Serializable

data class PriceProduct(
    val price: Double,
    val priceBeforeDiscount: Double
) : Serializable

data class ProductsRecomended(
    val productsRecommended: List<Product>?
)

data class ShopHighlightsProducts(
    val productsHighlights: List<Product>
)

data class ShopProducts(
    val products: List<Product>
)

data class ShopProductsDooSearch(
    val results: List<Product>,
    val page: Int
)

data class ShopProductDetails(
    val product: Product
)

data class CustomerAccessToken(
    val token: String
)

data class CustomerAccessErrorArray(
    val errors: List<CustomerAccessError>
)

data class CustomerAccessError(
    val code: Int,
    val data: CustomerAccessToken
)
