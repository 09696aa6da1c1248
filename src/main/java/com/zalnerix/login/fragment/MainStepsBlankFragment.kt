/*
 * Inflates FragmentBlankBinding into the container and returns its FrameLayout root; it holds no
 * state, listeners or view model.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentBlankBinding

class MainStepsBlankFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentBlankBinding.inflate(layoutInflater, container)
        return binding.requireFrameLayout()
    }
}
