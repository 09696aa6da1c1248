/*
 * Binding for the assistant component: inflate defers to bind, which fetches the container, wraps
 * the card include in its own binding and keeps footer as a plain View.
 */
package com.zalnerix.diary.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ComponentYourAssistantBinding(
    private val rootView: LinearLayout,
    val container: LinearLayout,
    val card: IncludeDiaryCardBinding,
    val footer: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ComponentYourAssistantBinding =
            bind(inflater.inflate(R.layout.component_your_assistant, parent, attachToParent))

        /**
         * footer gets no binding of its own, so only View members are reachable through it; the
         * root must be a LinearLayout.
         */
        @JvmStatic
        fun bind(rootView: View): ComponentYourAssistantBinding = ComponentYourAssistantBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.container),
            IncludeDiaryCardBinding.bind(rootView.requireView(R.id.card)),
            rootView.requireView(R.id.footer),
        )
    }
}
