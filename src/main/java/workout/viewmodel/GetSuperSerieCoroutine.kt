/*
 * Publishes a loading state, then the super serie's exercises and name, using an empty title when
 * the name is null.
 */
package workout.viewmodel

internal fun SuperSerieViewModel.getSuperSerieCoroutine() {
        state.value = SuperSerieViewModel.State(loading =  true)
        items = superSerie.exercises
        state.value = SuperSerieViewModel.State(
            loading = false,
            superSerieItems = items,
            superSerieTitle = superSerie.name ?: ""
        )
    }
