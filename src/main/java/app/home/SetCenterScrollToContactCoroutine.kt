package app.home

import androidx.core.content.edit

/**
 * Stores the scroll-to-contact flag of the center as true
 * @see CenterLocalPreferences
 */
internal fun HomeViewModel.setCenterScrollToContactCoroutine() {
    // The edit lambda applies asynchronously by default, so a read made right afterward may not
    // see true.
    centerLocalPreferences.preferences.edit {
        putBoolean(centerLocalPreferences.key, true)
    }
}
