/*
 * Shows a non-cancelable loading dialog with a progress bar in a semi-transparent style. It tints
 * the dialog window's status bar while its view exists and sets it to gray when the view is
 * destroyed. It checks that the progress bar exists but keeps no reference to it, and it dismisses
 * itself whenever the fragment pauses.
 */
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
import androidx.fragment.app.DialogFragment

class LoadingDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogLoadingStyle_SemiTransparent)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                    savedInstanceState: Bundle?): View {

        val view = layoutInflater.inflate(R.layout.dialog_loading_layout, null, false)
        if ((ViewBindings.findChildViewById<View>(view, R.id.progressBar_loading) as ProgressBar?) == null) {
            val resourceName = view.resources.getResourceName(R.id.progressBar_loading)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return view as ConstraintLayout

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The flag lets the window paint its own status bar background, which statusBarColor needs
        // in order to show.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // From API 23, the two-argument getColor resolves the color against the given theme, here
        // none; older releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.statusBarColor = resources.getColor(R.color.white_semi_transparent, null)
        } else {
            dialog?.window?.statusBarColor = resources.getColor(R.color.white_semi_transparent)
        }
    }

    override fun onDestroyView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.statusBarColor = resources.getColor(R.color.gray, null)
        } else {
            dialog?.window?.statusBarColor = resources.getColor(R.color.gray)
        }
        // Runs before super so that the dialog, which DialogFragment releases in onDestroyView, is
        // still there to recolor.
        super.onDestroyView()
    }

    override fun onPause() {
        // The dismiss runs only when isAdded holds.
        super.onPause()
        if (isAdded) {
            dismiss()
        }
    }

}
