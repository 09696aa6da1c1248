/*
 * Module-internal Koin definition that builds ExerciseHistoricalViewModel from four dependencies
 * resolved by type.
 */
package di

import org.koin.core.definition.Definition
import workout.viewmodel.ExerciseHistoricalViewModel

internal val ExerciseHistoricalViewModelDefinition: Definition<ExerciseHistoricalViewModel> = {
    ExerciseHistoricalViewModel(
        get(),
        get(),
        get(),
        get()
    )
}
