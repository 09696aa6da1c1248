/*
 * Supplies a fragment with no logic of its own; its view comes from FragmentBlankBinding inflated
 * against the container.
 */
package com.zalnerix.common.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentBlankBinding

class BlankFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's layoutInflater property, not the inflater argument.
        return FragmentBlankBinding.inflate(layoutInflater, container).requireFrameLayout()
    }
}
