/*
 * Plain RecyclerView holder around a PermissionSnackbarBinding whose root must be a LinearLayout.
 */
package app.diary

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PermissionSnackbarBinding

class PlaceholderViewHolder(val binding: PermissionSnackbarBinding) :
        RecyclerView.ViewHolder(binding.rootView as LinearLayout) {

    companion object {
        /**
         * Same value as GenerateButtonViewHolder.viewType.
         */
        const val viewType = 0
    }
}
