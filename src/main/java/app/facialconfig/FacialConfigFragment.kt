package app.facialconfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.support.ConfigPromptOption
import com.proyecto.zapopanalcubo.R

/**
 * Asks the member whether to set up facial access now, later, or never; the answer goes to
 * [choiceCallback] and closes the dialog.
 */
class FacialConfigFragment : DialogFragment() {
    var choiceCallback: ((ConfigPromptOption) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an answer closes it: the flow behind it waits for the choice.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_facial_config, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_facial_config_now).setOnClickListener { choose(ConfigPromptOption.CONFIG_NOW) }
        view.findViewById<View>(R.id.btn_facial_config_later).setOnClickListener { choose(ConfigPromptOption.CONFIG_MORE_LATER) }
        view.findViewById<View>(R.id.btn_facial_config_never).setOnClickListener { choose(ConfigPromptOption.NOT_SHOW_MORE) }
    }

    private fun choose(option: ConfigPromptOption) {
        dismiss()
        choiceCallback?.invoke(option)
    }
}
