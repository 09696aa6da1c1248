/*
 * Lays out a column that holds a muscle group heading text, an i1_2.R call with a modifier built
 * from 16f, and MuscleGroupImage placed with the end alignment. The picture comes from
 * MuscleGroupType.from(exerciseInfo.muscleGroup), so it depends only on that value. Measure
 * policy, density, layout direction and view configuration are read before any content is emitted.
 */
package app.workout.ui

import androidx.compose.ui.platform.u2

import com.proyecto.zapopanalcubo.R

import components.MuscleGroupImage

import e0.g7_2

import muscles.MuscleGroupType

import app.workout.exercise.ExerciseValidatedData

class MuscleGroupHeaderContent(
	val exerciseInfo: ExerciseValidatedData,
) : Function3<x.f_2, i0.g_2, Int, Unit> {
	override fun invoke(
		items: x.f_2,
		composer: i0.g_2,
		changed: Int,
	) {
		// Returns early only when changed has exactly the 16 bit under mask 81 and composer.t() is
		// true.
		if ((changed and 81) == 16 && composer.t()) {
			composer.w()
			return
		}

		val modifier = androidx.activity.m_2.x1(
			w.g1_2.f(t0.h_2.a_2.w),
			16f,
			24f,
			16f,
			0.0f,
			8,
		)
		composer.e(-483455358)
		val columnMeasurePolicy = w.n_2.a(w.c_2.c, t0.a_2.a_3.l, composer)
		composer.e(-1323940314)
		val density = composer.m(androidx.compose.ui.platform.b1_2.e_4) as g2.b_2
		val layoutDirection = composer.m(androidx.compose.ui.platform.b1_2.k_3) as g2.j_2
		val viewConfiguration = composer.m(androidx.compose.ui.platform.b1_2.o_2) as u2
		val compute = o1.f_2.a_2.b_4
		val materialize = m1.r_2.b(modifier)

		// Only an i0.d_2 from composer.v() lets the column be built; anything else ends in a
		// NullPointerException.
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

			val text = b4.k0_2.a0(R.string.txt_muscle_group, composer)
			val style = androidx.compose.ui.platform.i1_2.c0(composer)
			g7_2.b(
				text,
				null,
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
				style,
				composer,
				0,
				0,
				32766,
			)

			val spacerModifier = androidx.activity.m_2.x1(t0.h_2.a_2.w, 0.0f, 0.0f, 0.0f, 16f, 7)
			androidx.compose.ui.platform.i1_2.R(spacerModifier, composer, 6)
			val muscleGroupModifier = w.g1_2.f(t0.h_2.a_2.w)
			val end = t0.a_2.a_3.m
			// MuscleGroupType.from receives the raw muscleGroup of exerciseInfo, and its image is
			// aligned with the value read into end.
			MuscleGroupImage(
				muscleGroupModifier.W(w.t_2(end)),
				MuscleGroupType.from(exerciseInfo.muscleGroup).image,
				composer,
				0,
				0,
			)

			composer.E()
			composer.E()
			composer.F()
			composer.E()
			composer.E()
			return
		}
	}
}
