package app.healthtest.adapters

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a child view by id and fails the same way generated view bindings do when it is missing. */
internal fun <T : View> View.findRequiredViewById(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
