/*
 * Draws a heart icon tinted with R.color.corporate_color, using ic_filled_heart when isFavorite is
 * true and ic_outlined_heart otherwise. The early return needs exactly the 2 bit under mask 11 and
 * composer.t() true.
 */
package app.workout.ui

import com.proyecto.zapopanalcubo.R

class FavoriteIconContent2(
	val isFavorite: Boolean,
) : Function2<i0.g_2, Int, Unit> {
	override fun invoke(
		composer: i0.g_2,
		changed: Int,
	) {
		if ((changed and 11) == 2 && composer.t()) {
			composer.w()
			return
		}

		val icon = if (isFavorite) {
			R.drawable.ic_filled_heart
		} else {
			R.drawable.ic_outlined_heart
		}

		val painter = kotlinx.coroutines.h0_2.G(icon, composer)
		val tint = b4.k0_2.s(R.color.corporate_color, composer)
		e0.a2_2.a(
			painter,
			null,
			w.g1_2.j(t0.h_2.a_2.w, 24f),
			tint,
			composer,
			440,
			0,
		)
	}
}
