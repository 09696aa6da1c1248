package workout.viewmodel

internal fun ReorderableSuperSerieViewModel.getSuperSerieCoroutine() {
        state.value = SuperSerieUiState(loading =  true)
        // Items come straight from the held super serie, so loading is set and cleared in the same
        // call.
        items = superSerie.exercises
        state.value = SuperSerieUiState(
            loading = false,
            items = items,
            name = superSerie.name ?: ""
        )
    }
