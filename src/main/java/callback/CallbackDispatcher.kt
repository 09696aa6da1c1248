package callback

import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.proyecto.zapopanalcubo.R

/**
 * Observer that dispatches by [kind] into its [target] screen, like the other merged dispatchers.
 */
class CallbackDispatcher(val kind: Int, val target: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // TermsConditionsFragment: the public data-protection URL, shown as a link in the terms text
            24 -> {
                val fragment = target as Fragment
                val url = value as String? ?: return
                val message = fragment.requireView()
                    .findViewById<TextView>(R.id.tv_login_text_terms_conditions_general_message)
                message.text = Html.fromHtml(
                    fragment.getString(R.string.txt_terms_conditions_message_general, url),
                    Html.FROM_HTML_MODE_LEGACY
                )
                message.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
