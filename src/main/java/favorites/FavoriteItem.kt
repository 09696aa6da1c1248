package favorites

/** An item's favourite mark, as the heart toggles show it. */
data class FavoriteItem(val isFavorite: Boolean)
