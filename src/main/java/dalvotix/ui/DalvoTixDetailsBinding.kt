/*
 * Binding for fragment_virtual_classes_details that is only built by inflating; there is no bind
 * for an existing view. inflate inflates with no parent, then looks up each of the five views
 * through the private need helper, which throws on the first one that is absent, so a returned
 * binding never holds a null view.
 */
package dalvotix.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

/** A DalvoTix item's details (fragment_virtual_classes_details): its picture, title, text, play and validate buttons. */
class DalvoTixDetailsBinding(
    private val rootView: LinearLayout,
    val previewYoutubeVideo: ImageView,
    val tvAlreLiaTitle: TextView,
    val tvDalvoTixDescription: TextView,
    val btnDalvoTixPlayYoutube: Button,
    val btnDalvoTixValidated: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DalvoTixDetailsBinding {
            // With a null parent and attach false, the caller adds root to a container itself, and
            // the root's layout_ attributes are not resolved against any parent.
            val root = inflater.inflate(R.layout.fragment_virtual_classes_details, null, false)
            // The arguments follow constructor order; need takes each view's type from the
            // parameter it fills, so a view of the wrong class throws ClassCastException here.
            return DalvoTixDetailsBinding(
                root as LinearLayout,
                root.need(R.id.iv_virtual_classes_details_preview),
                root.need(R.id.tv_virtual_classes_details_title),
                root.need(R.id.tv_virtual_classes_details_description),
                root.need(R.id.btn_virtual_classes_details_play),
                root.need(R.id.btn_virtual_classes_details_validate),
            )
        }

        /**
         * The generic return type lets each call site pick T, with no explicit cast written.
         */
        private fun <T : View> View.need(id: Int): T = findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }
}
