/*
 * Binds the percent load picker dialog: a list of choices and save and cancel buttons under a
 * LinearLayout root. inflate creates the view and bind resolves the RecyclerView and both buttons
 * through find, so a layout lacking any of them fails at bind time.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class DialogPercentLoadPickerBinding(
    private val rootView: LinearLayout,
    val listPercentLoad: RecyclerView,
    val btnSave: Button,
    val btnCancel: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DialogPercentLoadPickerBinding =
            bind(inflater.inflate(R.layout.dialog_percent_load_picker, parent, attachToParent))

        /**
         * Binding only finds the views; the list's adapter and the buttons' click handlers are
         * left unset for the caller.
         */
        @JvmStatic
        fun bind(rootView: View): DialogPercentLoadPickerBinding = DialogPercentLoadPickerBinding(
            rootView as LinearLayout,
            find(rootView, R.id.list_percent_load),
            find(rootView, R.id.btn_save),
            find(rootView, R.id.btn_cancel),
        )

        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
