/*
 * Builds the description tab's view by inflating its layout, checking that both required text
 * views exist, and wrapping them in a SatisfactionCardBinding kept in binding. onViewCreated then
 * copies description into the binding's textView. description must be set before the view is
 * created, because it is read only there.
 */
package app.diary.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.binding.SatisfactionCardBinding
import com.proyecto.zapopanalcubo.R

class TabDescriptionFragment : Fragment() {

    lateinit var binding: SatisfactionCardBinding

    var description: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_tab_description, null, false)
        // Holds the ID to report if a lookup fails, and is updated before each lookup.
        var missingId = R.id.tv_description
        val tvDescription: TextView? = view.findViewById(R.id.tv_description)
        if (tvDescription != null) {
            missingId = R.id.tv_description_title
            val tvDescriptionTitle: TextView? = view.findViewById(R.id.tv_description_title)
            if (tvDescriptionTitle != null) {
                // The cast throws ClassCastException if the layout root is not a LinearLayout.
                val root = view as LinearLayout
                binding = SatisfactionCardBinding(
                    root,
                    tvDescription,
                    tvDescriptionTitle,
                    1
                )

                return root
            }
        }
        // Falla si el layout no contiene alguna de las vistas obligatorias
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.textView.text = description
    }
}
