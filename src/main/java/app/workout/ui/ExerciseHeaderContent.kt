/*
 * Composes an exercise screen header in a column: a TopBar, then either an exercise image with
 * ExerciseHeader or a plain text block. The bar title counts the selected items when selectionInfo
 * names one of four multi-item actions, and is title otherwise. A null exerciseInfo picks the text
 * block. Each conditional branch closes its own composer.e(...) with E() before the shared column
 * ending.
 */
package app.workout.ui

import android.content.Context

import androidx.compose.ui.platform.u2

import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

import e0.g7_2

import widgets.ExerciseHeader
import widgets.ExerciseHeaderData
import widgets.TopBar
import widgets.TopBarState

import app.ui.workoutlist.WorkoutAction
import workout.viewmodel.ActionsInWorkout
import workout.viewmodel.BasicDataWorkout

class ExerciseHeaderContent(
	val selectionInfo: ActionsInWorkout?,
	val title: String,
	val isSelectionMode: Boolean,
	val exerciseInfo: BasicDataWorkout?,
	val onCancel: () -> Unit,
	val subtitle: String?,
	val isChecked: i0.j1_2<Boolean>,
	val onCheckedChange: (Boolean) -> Unit,
	val index: Int,
) : Function3<x.f_2, i0.g_2, Int, Unit> {
	override fun invoke(
		items: x.f_2,
		composer: i0.g_2,
		changed: Int,
	) {
		// Returns early only when changed, under mask 81, has exactly the 16 bit set and
		// composer.t() is true. For example, changed 16 qualifies, but 17 or 80 do not.
		if ((changed and 81) == 16 && composer.t()) {
			composer.w()
			return
		}

		val cancelSelection = onCancel
		composer.e(-483455358)
		val modifier = t0.h_2.a_2.w
		val columnMeasurePolicy = w.n_2.a(w.c_2.c, t0.a_2.a_3.l, composer)
		composer.e(-1323940314)
		val density = composer.m(androidx.compose.ui.platform.b1_2.e_4) as g2.b_2
		val layoutDirection = composer.m(androidx.compose.ui.platform.b1_2.k_3) as g2.j_2
		val viewConfiguration = composer.m(androidx.compose.ui.platform.b1_2.o_2) as u2
		val compute = o1.f_2.a_2.b_4
		val materialize = m1.r_2.b(modifier)

		// The column is built only when composer.v() is an i0.d_2; any other value reaches z_2.L()
		// and then a NullPointerException.
		if (composer.v() !is i0.d_2) {
			androidx.compose.ui.platform.z_2.L()
			throw NullPointerException()
		} else {
			composer.s()
			if (composer.n()) {
				composer.y(compute)
			} else {
				composer.z()
			}
			composer.u()
			b4.q0_2.t(composer, columnMeasurePolicy, o1.f_2.a_2.e_4)
			b4.q0_2.t(composer, density, o1.f_2.a_2.d_5)
			b4.q0_2.t(composer, layoutDirection, o1.f_2.a_2.f)
			c1.m_2.e(
				0,
				materialize,
				e.a_2.c(composer, viewConfiguration, o1.f_2.a_2.g, composer),
				composer,
				2058660585,
				-1163856341,
			)
			composer.e(-2033648078)
			val selectionMessage = if (selectionInfo == null) {
				null
			} else {
				val selectedItems: List<WorkoutItem> = selectionInfo.items
				// Action ordinals: 0 super-series, 3 validate, 5 cancel, 9 delete
				when (selectionInfo.action.ordinal) {
					// Each formatted case passes only the selection size. For example,
					// DELETE_MULTIPLE with 3 items formats txt_exercise_selected_to_delete with 3.
					WorkoutAction.CREATE_SUPER_SERIES.ordinal -> {
						composer.e(1875985732)
						val resource = b4.k0_2.b0(
							R.string.txt_exercise_selected_to_create_superserie,
							arrayOf<Any>(selectedItems.size),
							composer,
						)
						composer.E()
						resource
					}

					WorkoutAction.VALIDATE_MULTIPLE.ordinal -> {
						composer.e(1875986365)
						val resource = b4.k0_2.b0(
							R.string.txt_exercise_selected_to_validate,
							arrayOf<Any>(selectedItems.size),
							composer,
						)
						composer.E()
						resource
					}

					WorkoutAction.CANCEL_MULTIPLE.ordinal -> {
						composer.e(1875986053)
						val resource = b4.k0_2.b0(
							R.string.txt_exercise_selected_to_cancel,
							arrayOf<Any>(selectedItems.size),
							composer,
						)
						composer.E()
						resource
					}

					WorkoutAction.DELETE_MULTIPLE.ordinal -> {
						composer.e(1875985418)
						val resource = b4.k0_2.b0(
							R.string.txt_exercise_selected_to_delete,
							arrayOf<Any>(selectedItems.size),
							composer,
						)
						composer.E()
						resource
					}

					else -> {
						// Any other action keeps title as the header text.
						composer.e(1875986635)
						composer.E()
						title
					}
				}
			}
			composer.E()
			// A null selectionInfo also ends up as title here.
			val headerTitle = selectionMessage ?: title

			val color = b4.k0_2.s(R.color.white, composer)
			// Trailing bar content exists only when isSelectionMode is false, exerciseInfo is
			// present and selectionInfo is null. It then wraps ExerciseHeaderActions with
			// isChecked, onCheckedChange, index and exerciseInfo; every other combination passes
			// null.
			val cancelAction = if (isSelectionMode || exerciseInfo == null || selectionInfo != null) {
				null
			} else {
				androidx.compose.ui.platform.i1_2.t0(
					composer,
					688963222,
					ExerciseHeaderActions(isChecked, onCheckedChange, index, exerciseInfo),
				)
			}

			// TopBarState gets headerTitle, onCancel, the white color through y0.s_2 and
			// cancelAction; the remaining arguments are fixed.
			TopBar(
				TopBarState(
					headerTitle,
					true,
					cancelSelection,
					false,
					null,
					y0.s_2(color),
					null,
					cancelAction,
					88,
				),
				0.0f,
				null,
				composer,
				8,
				6,
			)
			val info = exerciseInfo
			// Without exercise data the body shows subtitle, or title when subtitle is null, with
			// a modifier built by x1 from 16f, 32f, 16f and 0f.
			if (info == null) {
				composer.e(-2033643496)
				val description = subtitle ?: title
				val textStyle = androidx.compose.ui.platform.i1_2.K(composer)
				val modifier2 = androidx.activity.m_2.x1(
					w.g1_2.f(modifier),
					16f,
					32f,
					16f,
					0.0f,
					8,
				)
				g7_2.b(
					description,
					modifier2,
					0L,
					0L,
					null,
					null,
					null,
					0L,
					null,
					null,
					0L,
					0,
					false,
					0,
					null,
					textStyle,
					composer,
					0,
					0,
					32764,
				)
				androidx.compose.ui.platform.i1_2.R(
					w.g1_2.g(modifier, 32f),
					composer,
					6,
				)
				composer.E()
			} else {
				composer.e(-2033644426)
				// The image request is built from the Context read through the composer and handed
				// to x4.n_2.a. ExerciseHeader then receives info.name and info.description.
				val context = composer.m(androidx.compose.ui.platform.j0_2.b_4) as Context
				val data = g5.g_2.a_2(context)
				// A null urlImage falls back to a fixed placeholder address, so the request always
				// has a source.
				data.c = info.urlImage ?: "https://images.example/tasks/no-photo.jpg"
				x4.n_2.a(
					data.a(),
					"",
					w.g1_2.g(w.g1_2.f(modifier), 204f),
					null,
					null,
					null,
					m1.f_2.a_2.a,
					0.0f,
					null,
					0,
					composer,
					1573304,
					952,
				)
				ExerciseHeader(
					ExerciseHeaderData(
						info.name,
						info.description,
						2,
					),
					null,
					composer,
					0,
					2,
				)
				composer.E()
			}

			androidx.activity.k_2.f(composer)
			return
		}
	}
}
