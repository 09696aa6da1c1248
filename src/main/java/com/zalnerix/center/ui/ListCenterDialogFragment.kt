package com.zalnerix.center.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.proyecto.zapopanalcubo.R

/** Tells the member what the centre answered (its "center" argument) when an option could not be opened. */
class ListCenterDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString("center").orEmpty())
            .setPositiveButton(R.string.txt_ok) { _, _ -> dismiss() }
            .create()
}
