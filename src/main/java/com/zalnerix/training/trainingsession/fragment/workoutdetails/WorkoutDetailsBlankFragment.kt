/*
 * Shows an empty placeholder screen: the view is inflated from FragmentBlankBinding with no parent
 * and returned as is, with no state or logic.
 */
package com.zalnerix.training.trainingsession.fragment.workoutdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentBlankBinding

class WorkoutDetailsBlankFragment : Fragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bindingFragment = FragmentBlankBinding.inflate(layoutInflater, null)
        return bindingFragment.root
    }
}
