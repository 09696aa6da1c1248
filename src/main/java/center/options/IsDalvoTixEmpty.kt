/*
 * Reports whether the virtual content has no category containing videos; a failed fetch, an empty
 * list, or null or empty categories all return true.
 */
package center.options

import app.common.result.Resource

class IsDalvoTixEmpty(
    private val viewModel: MainCenterViewModel
) {
    suspend operator fun invoke(): Boolean {
        var showDalvoTix = false
        val result = viewModel.virtualRepository.getVirtual()
        if (result is Resource.Success) {
            if (result.data.isNotEmpty()) {
                // Only the first entry's categories are checked; later entries are ignored.
                val categories = result.data[0].categories
                if (categories != null && categories.isNotEmpty()) {
                    showDalvoTix = categories.any { it.videos.isNotEmpty() }
                }
            }
        }
        return !showDalvoTix
    }
}
