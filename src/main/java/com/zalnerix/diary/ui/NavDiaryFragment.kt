/*
 * Records a "View_HomeScreen" analytics event each time the fragment is created, then displays the
 * inflated diary layout, with no other logic.
 */
package com.zalnerix.diary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.diary.databinding.FragmentNavDiaryBinding

class NavDiaryFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, so the event is logged again whenever the fragment is recreated, for
        // example after a configuration change.
        val webViewFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        webViewFirebaseAnalytics.logEvent(
            "View_HomeScreen",
            null
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Uses the fragment's own layoutInflater, not the inflater passed in, and no container.
        val binding = FragmentNavDiaryBinding.inflate(layoutInflater)
        return binding.root
    }
}
