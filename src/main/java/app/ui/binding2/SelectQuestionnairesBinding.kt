/*
 * Inflates fragment_select_questionnaires and wraps its root, header and questionnaire list. The
 * two findViewById results go straight into non-null Kotlin parameters, so a missing id fails with
 * NullPointerException when the constructor is called.
 */
package app.ui.binding2

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.commonfunctions.ui.HeaderAssistant

/** Views of fragment_select_questionnaires: the header with its back and info buttons, and the list of questionnaires. */
class SelectQuestionnairesBinding(
    val rootView: ConstraintLayout,
    val header: HeaderAssistant,
    val questionnaires: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SelectQuestionnairesBinding {
            // With a null parent, the root's own layout_ attributes are not applied until a
            // container adds it.
            val root = inflater.inflate(R.layout.fragment_select_questionnaires, null, false)
            return SelectQuestionnairesBinding(
                root as ConstraintLayout,
                root.findViewById(R.id.header_select_questionnaires),
                root.findViewById(R.id.rv_questionnaires),
            )
        }
    }
}
