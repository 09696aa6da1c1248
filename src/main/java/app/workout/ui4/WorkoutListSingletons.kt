/*
 * Holds one composable lambda that is created once, when the object is first used, and reused by
 * every list that asks for this header item.
 */
package app.workout.ui4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

// Lambda componible cacheada que muestra el resultado de búsqueda vacío.
object WorkoutListSingletons {
    /**
     * false is passed as the tracking flag for this instance, which wraps WorkoutListItemLambda.
     */
    val itemHeaderContent: androidx.compose.runtime.internal.ComposableLambda =
        androidx.compose.runtime.internal
            .composableLambdaInstance(-459197947, false, WorkoutListItemLambda)

    /** Lambda cacheado sin capturas. */
    object WorkoutListItemLambda : kotlin.jvm.functions.Function3<LazyItemScope, androidx.compose.runtime.Composer, Int, kotlin.Unit> {
        override fun invoke(
            item: LazyItemScope,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {
            // The item scope and the incoming flags are not used here. EmptySearchResult is always
            // called with 0 flags.
            EmptySearchResult(composer, 0)
        }
    }

}
