/*
 * Fills the scope for the exercise detail screen. A top bar item always comes first, followed by
 * either only a loading item or the full content ending with endItem. The full content is media,
 * title, tabs and afterTabsItem. Then comes series rows, status and notes when mode is 0, or the
 * optional information items when mode is 1. Single items go through scope.b and the series rows
 * through scope.a, each wrapped by i1_2.u0 with its own fixed number.
 */
package app.workout.ui

import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

import exercisestatus.ExerciseStatus
import exercisestatus.ExerciseStatusEvent

class WorkoutExerciseDetailContent(
	val isLoading: Boolean,
	val item: WorkoutExerciseItem,
	val onAddSeries: () -> Unit,
	val onRemoveSeries: () -> Unit,
	val mode: i0.j1_2<Int>,
	val isLap: Boolean,
	val onEditSeries: (WorkoutSeries) -> Unit,
	val onDeleteSeries: (WorkoutSeries) -> Unit,
	val settings: RegionalConfigurationDataSettings,
	val index: Int,
	val isFavorite: i0.j1_2<Boolean>,
	val exerciseState: i0.j1_2<ExerciseStatus?>,
	val onStateChange: (ExerciseStatusEvent) -> Unit,
	val count: Int,
	val description: i0.j1_2<String?>,
	val onDescriptionChange: (String) -> Unit,
) : (x.j0_2) -> Unit {
	override fun invoke(scope: x.j0_2) {
		val addSeries = onAddSeries
		val removeSeries = onRemoveSeries
		scope.b(
			null,
			null,
			androidx.compose.ui.platform.i1_2.u0(
				2121095599,
				DetailTopBarItem(addSeries, removeSeries),
				true,
			),
		)
		// While loading, only the top bar and loadingItem are added, and endItem is skipped as
		// well.
		if (isLoading) {
			scope.b(
				null,
				null,
				WorkoutDetailSingletons.loadingItem,
			)
		} else {
			val exerciseItem = item
			scope.b(
				null,
				null,
				androidx.compose.ui.platform.i1_2.u0(
					-726988973,
					ExerciseMediaItem(exerciseItem),
					true,
				),
			)
			scope.b(
				null,
				null,
				androidx.compose.ui.platform.i1_2.u0(
					445446602,
					ExerciseTitleItem(exerciseItem),
					true,
				),
			)
			val modeState = mode
			scope.b(
				null,
				null,
				androidx.compose.ui.platform.i1_2.u0(
					-202736501,
					DetailTabsItem(modeState),
					true,
				),
			)
			scope.b(
				null,
				null,
				WorkoutDetailSingletons.afterTabsItem,
			)

			// 0 shows the series list, 1 shows the exercise information
			val currentMode = modeState.value
			if (currentMode != 0) {
				if (currentMode == 1) {
					val exerciseDescription = exerciseItem.description
					// Each information item is added only when its field has content. For example,
					// a null or whitespace-only description adds no DescriptionItem.
					if (!exerciseDescription.isNullOrBlank()) {
						scope.b(
							null,
							null,
							androidx.compose.ui.platform.i1_2.u0(
								1592423887,
								DescriptionItem(exerciseItem),
								true,
							),
						)
					}

					val userObservations = exerciseItem.observationStaff
					if (!userObservations.isNullOrBlank()) {
						scope.b(
							null,
							null,
							androidx.compose.ui.platform.i1_2.u0(
								2110234950,
								ObservationStaffItem(exerciseItem),
								true,
							),
						)
					}

					// An idMuscleGroup of -1 leaves out the muscle group item.
					if (exerciseItem.idMuscleGroup != -1) {
						scope.b(
							null,
							null,
							androidx.compose.ui.platform.i1_2.u0(
								1522843207,
								MuscleGroupItem(exerciseItem),
								true,
							),
						)
					}

					val muscleGroupSet = exerciseItem.muscleGroupSet
					// MuscleGroupSetItem needs both muscleGroupSet and muscleGroup to be
					// non-blank; if either is null or blank, the item is dropped.
					if (!muscleGroupSet.isNullOrBlank()) {
						val muscleGroup = exerciseItem.muscleGroup
						if (!muscleGroup.isNullOrBlank()) {
							scope.b(
								null,
								null,
								androidx.compose.ui.platform.i1_2.u0(
									935451464,
									MuscleGroupSetItem(exerciseItem),
									true,
								),
							)
						}
					}
				}
			} else {
				val series = exerciseItem.series
				val isLap = this.isLap
				val onEditSeries = this.onEditSeries
				val onDeleteSeries = this.onDeleteSeries
				val settings = this.settings
				val index = this.index
				// Registers series.size rows, so SeriesItemContent receives indexes 0 to size-1.
				// An empty series adds no rows, but the status and notes items still follow.
				scope.a(
					series.size,
					null,
					SeriesContentType(series, SeriesContentTypeDefault),
					androidx.compose.ui.platform.i1_2.u0(
						-632812321,
						SeriesItemContent(series, isLap, onEditSeries, onDeleteSeries, settings, index),
						true,
					),
				)
				scope.b(
					null,
					null,
					androidx.compose.ui.platform.i1_2.u0(
						-934555317,
						SeriesStatusItem(
							index,
							isFavorite,
							exerciseState,
							onStateChange,
							isLap,
						),
						true,
					),
				)
				scope.b(
					null,
					null,
					androidx.compose.ui.platform.i1_2.u0(
						-4535998,
						SeriesNotesItem(
							count,
							description,
							onDescriptionChange,
							index,
						),
						true,
					),
				)
			}

			scope.b(
				null,
				null,
				WorkoutDetailSingletons.endItem,
			)
		}
	}
}
