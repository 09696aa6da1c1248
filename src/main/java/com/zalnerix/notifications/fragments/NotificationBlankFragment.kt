/*
 * Supplies a fragment whose view is only the inflated blank layout, with no state, arguments or
 * listeners; the binding is not kept after onCreateView returns.
 */
package com.zalnerix.notifications.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentBlankBinding

class NotificationBlankFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBlankBinding.inflate(layoutInflater, null)
        return binding.root
    }
}
