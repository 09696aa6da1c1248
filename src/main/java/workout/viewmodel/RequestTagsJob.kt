package workout.viewmodel

/*
 * Recupera los tags y reconstruye el menu de filtros.
 */
class RequestTagsJob(
    private val viewModel: FilterByViewModel,
    private val query: String
) {
    suspend fun run() {
        // The query is passed as the placeholder tag's display name.
        viewModel.loadTags(query)
    }
}
