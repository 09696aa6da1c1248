/*
 * Renders the row at one index. It picks series[index], titles it with the lap or serie count
 * string formatted with numberSerie, and wires the edit, delete and sheet content of SeriesRow to
 * that same entry.
 */
package app.workout.ui

import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

import components.SeriesRow

class SeriesItemContent(
	series: ArrayList<WorkoutSeries>,
	val isLap: Boolean,
	val onEditSeries: (WorkoutSeries) -> Unit,
	val onDeleteSeries: (WorkoutSeries) -> Unit,
	val settings: RegionalConfigurationDataSettings,
	val position: Int,
) : Function4<x.f_2, Int, i0.g_2, Int, Unit> {
	/**
	 * Keeps the passed ArrayList itself, typed as List, so later changes to that list are seen
	 * here.
	 */
	val series: List<WorkoutSeries> = series

	override fun invoke(
		items: x.f_2,
		index: Int,
		composer: i0.g_2,
		changed: Int,
	) {
		var bitmask = changed
		if ((bitmask and 14) == 0) {
			bitmask = bitmask or if (composer.G(items)) 4 else 2
		}
		if ((bitmask and 112) == 0) {
			bitmask = bitmask or if (composer.i(index)) 32 else 16
		}
		// For example, changed 128 with both checks false gives 128|2|16 = 146, which returns
		// early when composer.t() is true. Changed 0 gives 18 and always draws.
		if ((bitmask and 731) == 146 && composer.t()) {
			composer.w()
			return
		}

		// index must lie within series. WorkoutExerciseDetailContent registers series.size rows,
		// which gives 0 to size-1.
		val item = series[index]
		// Skip check for the row itself, keyed on the current series entry
		val itemBits = bitmask and 14
		val itemDirty = if ((itemBits and 112) == 0) {
			itemBits or if (!composer.G(item)) 16 else 32
		} else {
			itemBits
		}
		if ((itemDirty and 721) == 144 && composer.t()) {
			composer.w()
			return
		}

		val modifier = androidx.activity.m_2.t1(t0.h_2.a_2.w, 16f)
		val title = if (isLap) {
			b4.k0_2.a0(R.string.txt_lap_count, composer)
		} else {
			b4.k0_2.a0(R.string.txt_serie_count, composer)
		}
		SeriesRow(
			modifier,
			String.format(title, item.numberSerie),
			kotlinx.coroutines.h0_2.G(R.drawable.ic_more_horz, composer),
			true,
			SeriesEditAction(onEditSeries, item),
			SeriesDeleteAction(onDeleteSeries, item),
			androidx.compose.ui.platform.i1_2.t0(
				composer,
				-1816371446,
				SeriesSheetContent(settings, item, position),
			),
			composer,
			1576454,
			0,
		)
	}
}
