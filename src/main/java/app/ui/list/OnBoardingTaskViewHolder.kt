/*
 * Row holder that keeps a task's binding and time zone data, rooted at the binding's
 * ConstraintLayout.
 */
package app.ui.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiRootBinding
import com.zalnerix.common.entities.api.TimeZoneData

class OnBoardingTaskViewHolder(
    val binding: MultiRootBinding, val timeZoneData: TimeZoneData
) : RecyclerView.ViewHolder(binding.requireConstraintLayout())
