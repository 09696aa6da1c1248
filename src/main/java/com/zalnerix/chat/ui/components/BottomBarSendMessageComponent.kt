/*
 * Inflates a send-message bar into this FrameLayout, checks that its seven required child views
 * exist, and wraps them in a ToolbarCardBinding that the rest of the class reads through. Clicks
 * on the three image buttons are forwarded to the optional SendMessageListener, and the send
 * button passes the current text of the binding's subtitle field. A text watcher caps that field's
 * height at five lines after every edit. It does this once right away and again in a posted
 * main-thread task. reset() puts several binding views back into their idle visibility, clears the
 * text and re-enables the field.
 */
package com.zalnerix.chat.ui.components

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import binding.ToolbarCardBinding
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.zapopanalcubo.R

/**
 * Taking an AttributeSet lets the view be declared in XML layouts; there is no constructor for
 * creating it from code without attributes.
 */
class BottomBarSendMessageComponent(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    val binding: ToolbarCardBinding

    @JvmField
    var listener: SendMessageListener? = null

    interface SendMessageListener {
        fun onSendMessage(message: String)
        fun onFilesSearch()
        fun onFilesReset()
    }

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.bottom_bar_send_message_conversation, this, false)
        addView(view)
        // Each lookup throws NullPointerException naming the missing resource, so a layout that
        // lacks an id fails at construction rather than on first use.
        val sendButton = view.findViewById<ImageView>(R.id.btn_consersation_send_message)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_consersation_send_message)
            )
        val resetFilesButton = view.findViewById<ImageView>(R.id.btn_conversation_reset_files)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_conversation_reset_files)
            )
        val searchFilesButton = view.findViewById<ImageView>(R.id.btn_conversation_search_files)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_conversation_search_files)
            )
        val messageInput = view.findViewById<TextInputEditText>(R.id.et_conversation_message)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.et_conversation_message)
            )
        val messageFrame = view.findViewById<FrameLayout>(R.id.frame_conservation_message)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.frame_conservation_message)
            )
        val filesFrame = view.findViewById<FrameLayout>(R.id.frame_conversation_files)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.frame_conversation_files)
            )
        val progress = view.findViewById<ProgressBar>(R.id.progress_consersation_send_message)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.progress_consersation_send_message)
            )
        // Arguments are positional and must follow the ToolbarCardBinding constructor's parameter
        // order; the cast throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = ToolbarCardBinding(
            view as ConstraintLayout,
            sendButton,
            resetFilesButton,
            searchFilesButton,
            messageInput,
            messageFrame,
            filesFrame,
            progress,
            0
        )
        searchFilesButton.setOnClickListener {
            listener?.onFilesSearch()
        }

        sendButton.setOnClickListener {
            // The text is read at click time and is not cleared here, so the caller must call
            // reset() to empty the field after sending.
            listener?.onSendMessage((binding.subtitle as TextInputEditText).text.toString())

        }

        resetFilesButton.setOnClickListener {
            listener?.onFilesReset()
        }

        messageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Cuando el texto está a punto de cambiar, se llama. En este caso, no se necesita hacer nada aquí
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Cuando el texto está siendo cambiado, se llama. En este caso, no se necesita hacer nada aquí
            }

            // Worked example: text that wraps to 7 lines gets setLines(5) and scrolls inside five
            // lines, while 3 lines gives setLines(3) so the field grows with the text.
            override fun afterTextChanged(s: Editable) {
                // Cuando el texto ha cambiado. Aquí se obtiene el número de líneas del EditText
                val numOfLines = (binding.subtitle as TextInputEditText).lineCount

                // Si el número de líneas supera 5, se establecen 5 líneas. De lo contrario, el EditText crecerá según cuántas líneas se utilicen.
                if (numOfLines > 5) {
                    binding.subtitle.setLines(5)
                } else {
                    binding.subtitle.setLines(numOfLines)
                }

                // Utiliza un Handler para esperar a que la vista se actualice, después de lo cual se puede obtener el número de líneas.
                val handler = Handler(Looper.getMainLooper())
                // The posted task runs after the current main-thread work has finished and reads
                // lineCount again, applying the same five-line cap with the newer count.
                handler.post {
                    val lines = binding.subtitle.lineCount
                    binding.subtitle.setLines(if (lines > 5) 5 else lines)
                }
            }
        })
    }

    /**
     * Undoes the sending state on the binding: it hides progress and image, shows guideline and
     * title, and empties and re-enables the subtitle field, whatever state it was in.
     */
    fun reset() {
        binding.progress.isVisible = false
        binding.guideline.isVisible = true
        (binding.subtitle as TextInputEditText).text = null
        binding.subtitle.isEnabled = true
        binding.title.isVisible = true
        binding.image.isVisible = false
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
