/*
 * Binds activity_health_test: a ConstraintLayout root, its fragment navigation host, and a nested
 * snackbar layout that gets its own SnackbarHealthTestBinding. inflate passes the view to bind,
 * which looks views up with findRequiredViewById from the healthtest adapters package. The
 * snackbar's message and action are searched from the snackbar view rather than from the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import app.healthtest.adapters.findRequiredViewById
import android.widget.TextView
import com.proyecto.zapopanalcubo.R

/** Health test screen: the tests' navigation host and the test's information message. */
class ActivityHealthTestBinding(
    private val rootView: ConstraintLayout,
    val fragmentNavHost: FragmentContainerView,
    val snackbarHealthTest: SnackbarHealthTestBinding,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityHealthTestBinding =
            bind(inflater.inflate(R.layout.activity_health_test, parent, attachToParent))

        /**
         * The ConstraintLayout type argument is written out because the lookup's result feeds let,
         * not a typed parameter, and the snackbar binding needs a ConstraintLayout root.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityHealthTestBinding = ActivityHealthTestBinding(
            rootView as ConstraintLayout,
            rootView.findRequiredViewById(R.id.fragmentNavHost),
            rootView.findRequiredViewById<ConstraintLayout>(R.id.snackbar_health_test).let {
                // The action is typed only as View, so any view class can serve as it; callers
                // cast if they need more than View offers.
                SnackbarHealthTestBinding(it, it.findRequiredViewById(R.id.tv_snackbar_permission_message), it.findRequiredViewById(R.id.tv_snackbar_permision_action))
            },
        )
    }
}

/** The test's information message at the foot of the health test screen, with its close button. */
class SnackbarHealthTestBinding(
    private val rootView: ConstraintLayout,
    val tvMessage: TextView,
    val tvAction: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
