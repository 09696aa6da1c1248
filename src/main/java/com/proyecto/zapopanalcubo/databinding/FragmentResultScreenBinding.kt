/*
 * Gives typed access to the views of the fragment_result_screen layout. inflate inflates the
 * layout and passes its root to bind, which casts that root to a LinearLayout and looks up four
 * children by id, filling the constructor in order. Any missing child makes bind throw a
 * NullPointerException naming the id's resource, so a layout that drops or renames one of these
 * ids fails at bind time rather than later, at use.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent

/** Result screen: a toolbar with the close button, a coloured header, the content of the result type and a default button. */
class FragmentResultScreenBinding(
    private val rootView: LinearLayout,
    val footerView: ToolbarComponent,
    val rightView: HeaderDoubleText,
    val leftView: LinearLayout,
    val btnResultScreenDefault: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With the default null parent and false flag, inflate returns the layout's own root to
         * bind. With attachToParent true, LayoutInflater returns the parent instead, so the cast
         * in bind then needs that parent to be a LinearLayout holding these ids.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentResultScreenBinding =
            bind(inflater.inflate(R.layout.fragment_result_screen, parent, attachToParent))

        /**
         * Arguments map by position: toolbar_result_screen fills footerView, header_result_screen
         * fills rightView and content_result_screen fills leftView. A root that is not a
         * LinearLayout fails the cast before any lookup.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentResultScreenBinding = FragmentResultScreenBinding(
            rootView as LinearLayout,
            find(rootView, R.id.toolbar_result_screen),
            find(rootView, R.id.header_result_screen),
            find(rootView, R.id.content_result_screen),
            find(rootView, R.id.btn_result_screen_default),
        )

        /**
         * T is inferred from the constructor parameter it feeds, so the found view is cast to that
         * type only in bind. A view of another class fails there with a ClassCastException; a
         * missing view throws here.
         */
        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
