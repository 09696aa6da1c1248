/*
 * A fragment that only inflates the fragment_blank layout, passing false so that the fragment
 * manager, not the inflater, attaches the view to its container.
 */
package com.zalnerix.healthtest.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.zapopanalcubo.R

class HealthTestBlankFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_blank, container, false)
}
