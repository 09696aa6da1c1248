package app.clicklisteners

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.proyecto.zapopanalcubo.R
import androidx.viewbinding.ViewBindings

/**
 * Full-screen busy indicator that cannot be cancelled and that recolours the status bar while it
 * is visible.
 */
class LoadingDialogFragment : androidx.fragment.app.o() {

    override fun r1(savedInstanceState: Bundle?) {
        super.r1(savedInstanceState)
        // Style is set before the dialog is built so that the dialog picks it up.
        X1(R.style.DialogLoadingStyle_SemiTransparent)
        W1(false)
    }

    override fun s1(inflater: LayoutInflater, container: ViewGroup?,
                    savedInstanceState: Bundle?): View {

        val view = c1().inflate(R.layout.dialog_loading_layout, null, false)
        // Only checks that the progress bar is there; nothing holds on to a binding.
        if ((ViewBindings.findChildViewById<View>(view, R.id.progressBar_loading) as ProgressBar?) == null) {
            val resourceName = view.resources.getResourceName(R.id.progressBar_loading)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return view as ConstraintLayout

    }

    override fun F1(view: View) {
        // This flag is needed for statusBarColor to take effect on the window.
        E0?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            E0?.window?.statusBarColor = androidx.appcompat.widget.u_2.a(f1())
        } else {
            E0?.window?.statusBarColor = f1().getColor(R.color.white_semi_transparent)
        }
    }

    /**
     * Restores the status bar colour before teardown so the screen underneath does not keep the
     * loading tint.
     */
    override fun u1() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            E0?.window?.statusBarColor = androidx.appcompat.widget.t_2.b(f1())
        } else {
            E0?.window?.statusBarColor = f1().getColor(R.color.gray)
        }
        super.u1()
    }

    override fun y1() {
        // Z is set before dismissing; the dismiss runs only when n1() holds.
        Z = true
        if (n1()) {
            T1(false, false)
        }
    }

}
