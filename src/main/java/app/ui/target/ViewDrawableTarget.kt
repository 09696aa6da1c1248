/*
 * A drawable load target that also exposes its View, typed as T.
 */
package app.ui.target

import android.view.View

interface ViewDrawableTarget<T : View> : DrawableTarget {

    fun getView(): T
}
