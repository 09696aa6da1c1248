/*
 * Shows a non-cancelable dialog filled from the DialogObligationData assigned to data: a title, a
 * message and an accept view whose click dismisses the dialog and then calls onAccept.
 * binding.titleView is hidden. The binding is inflated directly through
 * ConfirmationDialogBinding.inflate.
 */
package app.clicklisteners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConfirmationDialogBinding
import androidx.fragment.app.DialogFragment

class ObligationDialogFragment : DialogFragment() {

    var data: DialogObligationData? = null

    companion object{
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ConfirmationDialogBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = ConfirmationDialogBinding.inflate(layoutInflater)
        return binding.root as ConstraintLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close it.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The let block ends in setOnClickListener, which returns Unit, so the elvis dismiss runs
        // only when data is null.
        data?.let{
            da->
            (binding.footerView as TextView).text = da.title
            (binding.bodyView as TextView).text = da.message
            da.acceptText?.let{
                it1->
                (binding.headerView as TextView).text = it1
            }
            binding.titleView.visibility = View.GONE
            (binding.headerView as TextView).setOnClickListener { dismiss(); da.listener?.onAccept() }
        }?: dismiss()


    }
}
