/*
 * Binds the centre tab's layout, which needs only its ConstraintLayout root; inflate inflates the
 * layout and bind wraps the result.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

/** Centre tab: a host for the centre graph. */
class FragmentNavCenterBinding(
    private val rootView: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentNavCenterBinding =
            bind(inflater.inflate(R.layout.fragment_nav_center, parent, attachToParent))

        /**
         * No child is looked up, so the one requirement is the root type; a root of any other type
         * fails the cast with ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentNavCenterBinding = FragmentNavCenterBinding(
            rootView as ConstraintLayout
        )

    }
}
