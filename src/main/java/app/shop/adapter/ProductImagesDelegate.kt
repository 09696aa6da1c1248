package app.shop.adapter

/** The product page head's back action. */
interface ProductImagesDelegate {
    fun onAction()
}
