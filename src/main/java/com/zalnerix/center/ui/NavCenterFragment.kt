/*
 * Shows a fixed layout: the view is the binding root, inflated with the fragment's own
 * layoutInflater and not attached to the container, with no data or listeners bound.
 */
package com.zalnerix.center.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.proyecto.zapopanalcubo.databinding.FragmentNavCenterBinding

class NavCenterFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val root: ConstraintLayout = FragmentNavCenterBinding.inflate(layoutInflater).root
        return root
    }

}
