/*
 * Builds a favorite toggle. A FavoriteToggleAction stored through the composer goes to e0.z1_2.a
 * together with FavoriteIconContent2 for the same checked value, so the drawn icon and the value a
 * click negates always agree.
 */
package app.workout.ui

class FavoriteToggleContent2(
	val onCheckedChange: (Boolean) -> Unit,
	val checked: Boolean,
	changedFlags: Int,
) : Function2<i0.g_2, Int, Unit> {
	override fun invoke(
		composer: i0.g_2,
		changed: Int,
	) {
		if ((changed and 11) == 2 && composer.t()) {
			composer.w()
			return
		}

		val isChecked = checked
		composer.e(511388516)
		val onToggle = onCheckedChange
		// Remembered click action, recreated when the callback or the checked value changes
		val toggleChanged = composer.G(onToggle)
		val invalid = composer.G(isChecked) or toggleChanged
		var toggleAction = composer.f()
		// The stored action is reused unless either G call reports true or the stored value equals
		// i0.g_2.a_2.a.
		if (invalid || toggleAction == i0.g_2.a_2.a) {
			toggleAction = FavoriteToggleAction(onToggle, isChecked)
			composer.A(toggleAction)
		}
		composer.E()
		@Suppress("UNCHECKED_CAST")
		e0.z1_2.a(
			toggleAction as () -> Unit,
			null,
			false,
			null,
			androidx.compose.ui.platform.i1_2.t0(
				composer,
				1296170549,
				FavoriteIconContent2(isChecked),
			),
			composer,
			24576,
			14,
		)
	}
}
