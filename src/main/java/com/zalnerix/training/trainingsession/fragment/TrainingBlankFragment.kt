/*
 * Shows an empty screen by inflating the blank layout without a parent and returning the frame
 * layout taken from that binding.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentBlankBinding

class TrainingBlankFragment : Fragment() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return FragmentBlankBinding.inflate(layoutInflater, null).requireFrameLayout()
	}
}
