/*
 * Filters the sign-up centers by a case-insensitive name match on the IO dispatcher, then
 * publishes the result to the selector view model.
 */
package app.login

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CenterFilterLoader(
    private val query: String,
    private val viewModel: SignUpSelectorCenterViewModel,
    private val centers: ArrayList<CentersToRegisterItem>
) {
    suspend fun filter() {
        // An empty query skips filtering and publishes the same list instance unchanged.
        if (query.isEmpty()) viewModel.centersResult.value = centers
        else {
            val result = withContext(Dispatchers.IO) {
                centers.filter { it.name.contains(query, true) }
            }
            viewModel.centersResult.value = result
        }
    }
}
