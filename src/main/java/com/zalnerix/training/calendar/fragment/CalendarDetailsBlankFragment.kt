/*
 * Inflates an empty placeholder layout and returns its root as the fragment's view; it has no
 * logic or state.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentBlankBinding

class CalendarDetailsBlankFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentBlankBinding.inflate(layoutInflater, null).root
    }
}
