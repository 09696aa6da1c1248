package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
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

        @JvmStatic
        fun bind(rootView: View): ActivityHealthTestBinding = ActivityHealthTestBinding(
            rootView as ConstraintLayout,
            find(rootView, R.id.fragmentNavHost),
            find<ConstraintLayout>(rootView, R.id.snackbar_health_test).let {
                SnackbarHealthTestBinding(it, find(it, R.id.tv_snackbar_permission_message), find(it, R.id.tv_snackbar_permision_action))
            },
        )

        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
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
