/*
 * Supplies an empty tab page: onCreateView inflates the blank layout through its generated
 * binding, using the container as parent, and returns the binding's root frame layout.
 */
package com.zalnerix.timetablebooking.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentBlankBinding

class MainTimetableBlankFragment : Fragment(){

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentBlankBinding.inflate(layoutInflater, container)
        return binding.requireFrameLayout()
    }
}
