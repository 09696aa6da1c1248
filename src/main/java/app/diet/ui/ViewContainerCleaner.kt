/*
 * Implements ContainerCleaner by removing every child view from the wrapped LinearLayout.
 */
package app.diet.ui

import android.widget.LinearLayout
import app.animation.ContainerCleaner

class ViewContainerCleaner(private val layout: LinearLayout) : ContainerCleaner {
    override fun clear() {
        layout.removeAllViews()
    }
}
