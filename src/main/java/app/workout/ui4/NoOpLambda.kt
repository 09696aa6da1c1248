/*
 * Provides a shared click handler for self-assigned items that does nothing and always returns
 * null.
 */
package app.workout.ui4

import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListItem

internal val NoOpLambda: (SelfAssignedListItem) -> Any? = { null }
