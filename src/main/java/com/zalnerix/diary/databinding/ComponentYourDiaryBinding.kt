/*
 * Binds the your-diary component: a vertical layout holding two diary cards, a booking button and
 * a list. inflate inflates component_your_diary and passes the root to bind, which finds each
 * child by id. The card and empty-state includes each get their own IncludeDiaryCardBinding.
 */
package com.zalnerix.diary.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ComponentYourDiaryBinding(
    private val rootView: LinearLayout,
    val emptyState: IncludeDiaryCardBinding,
    val bookingButton: Button,
    val recycler: RecyclerView,
    val card: IncludeDiaryCardBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ComponentYourDiaryBinding =
            bind(inflater.inflate(R.layout.component_your_diary, parent, attachToParent))

        /**
         * Throws NullPointerException naming the id when a child is missing, and
         * ClassCastException when the root is not a LinearLayout.
         */
        @JvmStatic
        fun bind(rootView: View): ComponentYourDiaryBinding = ComponentYourDiaryBinding(
            rootView as LinearLayout,
            IncludeDiaryCardBinding.bind(rootView.requireView(R.id.empty_state)),
            rootView.requireView(R.id.booking_button),
            rootView.requireView(R.id.recycler),
            IncludeDiaryCardBinding.bind(rootView.requireView(R.id.card)),
        )
    }
}
