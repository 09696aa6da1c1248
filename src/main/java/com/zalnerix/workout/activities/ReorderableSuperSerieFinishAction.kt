/*
 * Closes the super-serie reorder activity without setting any result.
 */
package com.zalnerix.workout.activities

internal class ReorderableSuperSerieFinishAction(private val reorderableSuperSerieActivity: ReorderableSuperSerieActivity) :
    () -> Unit {
    override fun invoke() {
        reorderableSuperSerieActivity.finish()
    }
}
