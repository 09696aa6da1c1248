/*
 * Plain RecyclerView holder, not a DiaryViewHolder, whose PollResultCallback setEnabled toggles
 * the button in firstView.
 */
package app.diary

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.diary.listeners.PollResultCallback
import app.ui.binding.ItemRowDoubleBinding

class GenerateButtonViewHolder(val binding: ItemRowDoubleBinding) :
    RecyclerView.ViewHolder(binding.requireLinearLayout()), PollResultCallback {

    companion object {
        const val viewType = 0
    }

    /**
     * The cast throws ClassCastException if firstView is not a Button.
     */
    override fun setEnabled(enabled: Boolean) {
        (binding.firstView as Button).isEnabled = enabled
    }
}
