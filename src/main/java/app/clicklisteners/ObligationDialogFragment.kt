package app.clicklisteners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listing.holders.ActionClickListener
import app.ui.binding.ConfirmationDialogBinding

/**
 * Dialog the user must acknowledge: it cannot be cancelled and has only an accept action.
 */
class ObligationDialogFragment : androidx.fragment.app.o() {

    var data: DialogObligationData? = null

    companion object{
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ConfirmationDialogBinding


    override fun s1(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = ConfirmationDialogBinding.inflate(c1())
        // The binding's root is cast, so the layout has to have a ConstraintLayout at its top.
        return binding.root as ConstraintLayout
    }

    override fun r1(savedInstanceState: Bundle?) {
        super.r1(savedInstanceState)
        W1(false)
    }

    override fun F1(view: View) {

        // Binding field names do not match their roles: footerView shows the title, bodyView the
        // message and headerView acts as the accept button.
        data?.let{
            da->
            (binding.footerView as TextView).text = da.title
            (binding.bodyView as TextView).text = da.message
            da.acceptText?.let{
                it1->
                (binding.headerView as TextView).text = it1
            }
            // Hidden because this dialog shows no title row of its own.
            binding.titleView.visibility = View.GONE
            (binding.headerView as TextView).setOnClickListener(
                ActionClickListener(
                    3,
                    this,
                    da
                )
            )
        }?: T1(false, false)


    }
}
