/*
 * Binds the item_workout layout: a FrameLayout root whose one required child, item_exercise, is
 * exposed as the ComposeView itemExercise. inflate inflates the layout and passes it to bind,
 * which casts the root and throws a NullPointerException with the resource name if the child is
 * missing.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ItemWorkoutBinding(
    private val rootView: FrameLayout,
    val itemExercise: ComposeView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemWorkoutBinding =
            bind(inflater.inflate(R.layout.item_workout, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ItemWorkoutBinding = ItemWorkoutBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.item_exercise)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.item_exercise)),
        )
    }
}
