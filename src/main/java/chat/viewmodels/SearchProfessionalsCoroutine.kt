package chat.viewmodels

/**
 * Publishes the professionals whose name or category contains the query, ignoring case. A null or
 * empty query publishes a copy of the whole list. For example, "car" matches the category
 * "Cardiology".
 */
internal fun ProfessionalForNewChatViewModel.searchProfessionalsCoroutine(query: String?) {
    with(professionals) {
        professionalsLiveData.value =
            query?.let {
                when {
                    it.isNotEmpty() -> filter { professional ->
                        professional.name.contains(
                            it,
                            ignoreCase = true
                        ) || professional.category.contains(it, ignoreCase = true)
                    }
                    else -> ArrayList(this)
                }
            } ?: ArrayList(this)
    }
}
