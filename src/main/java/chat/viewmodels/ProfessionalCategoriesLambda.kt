/*
 * Reloads the professional categories into MyChatViewModel's list and returns whether any were
 * loaded.
 */
package chat.viewmodels

import app.common.result.Resource

internal class ProfessionalCategoriesLambda (
    private val viewModel: MyChatViewModel
) {

    suspend operator fun invoke(): Boolean {
        val listProfessionalCategories = viewModel.chatRepository
            .getProfessionalCategories()
        // Cleared first, so a non-success result leaves the list empty and yields false.
        viewModel.professionalCategoryList.clear()
        if (listProfessionalCategories is Resource.Success) {
            viewModel.professionalCategoryList.addAll(listProfessionalCategories.data)
        }
        return viewModel.professionalCategoryList.isNotEmpty()
    }
}
