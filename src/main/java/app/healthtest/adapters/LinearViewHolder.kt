package app.healthtest.adapters

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ScreenBinding

/**
 * The binding root must be a LinearLayout or the cast fails.
 */
class LinearViewHolder(
    val binding: ScreenBinding
) : RecyclerView.ViewHolder(binding.root as LinearLayout)
