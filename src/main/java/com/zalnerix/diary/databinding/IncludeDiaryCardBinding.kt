/*
 * Binds a diary card, a CardView with title and subtitle text views. The file also defines
 * requireView, the id lookup the diary bindings share. inflate inflates component_diary_card and
 * passes its root to bind.
 */
package com.zalnerix.diary.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

/**
 * A diary card included in the diary components: the card itself with a title and a subtitle.
 */
class IncludeDiaryCardBinding(
    val cardView: CardView,
    val title: TextView,
    val subtitle: TextView,
) : ViewBinding {
    /**
     * Another name for cardView; both return the same CardView.
     */
    val card: CardView get() = cardView

    override fun getRoot(): CardView = cardView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IncludeDiaryCardBinding {
            // Inflating with attach false returns the card itself rather than the parent, which
            // the CardView cast in bind needs; parent still supplies the layout params.
            val root = inflater.inflate(R.layout.component_diary_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): IncludeDiaryCardBinding = IncludeDiaryCardBinding(
            rootView as CardView,
            rootView.requireView(R.id.title),
            rootView.requireView(R.id.subtitle),
        )
    }
}

/**
 * Finds a required child by id and throws NullPointerException with the id's resource name when it
 * is absent, instead of returning null.
 */
internal fun <T : View> View.requireView(id: Int): T = findViewById(id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
