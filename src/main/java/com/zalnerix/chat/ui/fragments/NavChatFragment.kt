/*
 * Inflates the chat navigation layout as a plain view, with no logic of its own.
 */
package com.zalnerix.chat.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.zapopanalcubo.R

class NavChatFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            /* resource = */ R.layout.fragment_nav_chat,
            /* root = */ container,
            /* attachToRoot = */ false
        )
    }
}
