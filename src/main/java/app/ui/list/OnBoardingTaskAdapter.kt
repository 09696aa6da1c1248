/*
 * Shows an array of onboarding tasks as rows, each with a state icon, the task name and a date
 * line. onCreateViewHolder looks up each required view and throws a NullPointerException naming
 * any missing resource. It wraps the views in a MultiRootBinding, which the holder keeps together
 * with the time zone data. onBindViewHolder maps the task's state id to a BraveVanActionType,
 * which supplies the icon, an optional tint and the date string. The raw state picks which date is
 * shown, row position decides whether detailView and extraView are hidden, and a click listener is
 * set unless the task is performed.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiRootBinding
import androidx.core.content.ContextCompat
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanActionType
import androidx.core.graphics.drawable.DrawableCompat
import app.ui.listeners.ActionClickListener
import app.support.DateUtils
import androidx.navigation.NavController

class OnBoardingTaskAdapter(
    val tasks: Array<OnBoardingTask>,
    val callback: NavController,
    val formatString: String,
    val timeZoneData: TimeZoneData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = tasks.size

    /**
     * Looking every view up here makes a layout that lacks any of these ids fail once at creation,
     * with the resource's name, rather than at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_state_list, parent, false)

        val iconImg = view.findViewById<AppCompatImageView>(R.id.iv_status_icon_list)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_status_icon_list)}")

        val separatorLy = view.findViewById<LinearLayout>(R.id.linearLayout)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.linearLayout)}")

        val descriptionTv = view.findViewById<AppCompatTextView>(R.id.tv_item_list_subtitle)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_item_list_subtitle)}")

        val titleTv = view.findViewById<AppCompatTextView>(R.id.tv_item_list_title)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_item_list_title)}")

        val separatorBottomView =
            view.findViewById<View>(R.id.view_line)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.view_line)}")
        val separatorBottomTopHiddenView =
            view.findViewById<View>(R.id.view_line_list_gone_bottom)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.view_line_list_gone_bottom)}")
        val separatorTopTopHiddenView =
            view.findViewById<View>(R.id.view_line_list_gone_top)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.view_line_list_gone_top)}")

        // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws
        // ClassCastException.
        val binding = MultiRootBinding(
            view as ConstraintLayout, iconImg, separatorLy,
            descriptionTv, titleTv,
            separatorBottomView, separatorBottomTopHiddenView, separatorTopTopHiddenView
        )

        // Every holder keeps the same TimeZoneData, and bind reads it back from the holder when
        // formatting dates.
        return OnBoardingTaskViewHolder(binding, timeZoneData)
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val onBoardingTask = tasks[position]
        // Index of the last task, used to tell the last row; with four tasks it is 3.
        val taskPosition = tasks.size - 1
        val formatDate = formatString
        val itemView = viewHolder.itemView

        // The binding's views are cast here: actionView receives the name, titleView the icon and
        // labelView the date text.
        val binding = (viewHolder as OnBoardingTaskViewHolder).binding
        (binding.actionView as AppCompatTextView).text = onBoardingTask.name

        val type = onBoardingTask.state.getInductionType()

        (binding.titleView as AppCompatImageView).apply {
            setImageResource(type.resourceImage)
            // Tint is applied only when the type has a colour; mutate gives this drawable its own
            // state, so the tint does not spread to other users of the same resource.
            type.resourceColor?.let {
                DrawableCompat.setTint(
                    drawable.mutate(),
                    itemView.getColor(it)
                )
            }
        }

        (binding.labelView as AppCompatTextView).apply {
            // The date field follows the raw state id: pending shows dateRecommended, assigned
            // shows dateTimeScheduled and anything else shows dateValidated. A null date leaves
            // the text null, so no date is shown. An unknown id reads dateValidated but is typed
            // as pending, so pending's string formats that date.
            text = when (onBoardingTask.state) {
                BraveVanActionType.ACTION_PENDING.id -> onBoardingTask.dateRecommended?.let {
                    itemView.getString(
                        type.resourceString,
                        reformat(
                            it,
                            formatDate,
                            viewHolder.timeZoneData.getTimeZoneByIana()
                        )
                    )
                }

                BraveVanActionType.ACTION_ASSIGNED.id -> onBoardingTask.dateTimeScheduled?.let {
                    itemView.getString(
                        type.resourceString,
                        reformat(
                            it,
                            formatDate,
                            viewHolder.timeZoneData.getTimeZoneByIana()
                        )
                    )
                }

                else -> onBoardingTask.dateValidated?.let {
                    itemView.getString(
                        type.resourceString,
                        reformat(
                            it,
                            formatDate,
                            viewHolder.timeZoneData.getTimeZoneByIana()
                        )
                    )
                }
            }
            // The date line is made visible on every bind, even when its text is null.
            isVisible = true
        }

        binding.detailView.apply {
            // A single-row list keeps both connectors on the first row; otherwise the first row
            // hides detailView. The last row hides extraView, and middle rows hide both. Both
            // are shown again first, so a recycled holder does not keep whatever was hidden
            // before.
            isInvisible = false
            binding.extraView.isInvisible = false
            // Example with three tasks: row 0 hides detailView, row 1 hides both and row 2 hides
            // extraView. With a single task, row 0 hides neither.
            if (position == 0) {
                if (taskPosition != 0) isInvisible = true
            } else {
                binding.extraView.apply {
                    if (position == taskPosition) {
                        isInvisible = true
                    } else {
                        isInvisible = true
                        binding.detailView.isInvisible = true
                    }
                }
            }
        }

        // Performed tasks get no click listener here; any listener set on an earlier bind is
        // cleared.
        if (tasks[position].state.getInductionType() != BraveVanActionType.ACTION_PERFORMED) {
            // The listener is built with this bind's position, so it replaces any listener left
            // from when the holder showed another row.
            itemView.setOnClickListener(ActionClickListener(this, position, 1))
        } else {
            itemView.setOnClickListener(null)
        }
    }

    /**
     * Runs inside DateUtils so that its reformatFromString extension on String is in scope; the
     * zone comes from the holder's TimeZoneData through getTimeZoneByIana.
     */
    private fun reformat(date: String, format: String, timeZone: java.util.TimeZone): String =
        with(DateUtils) { date.reformatFromString(format, timeZone) }

    private fun View.getColor(resourceColor: Int): Int {
        return ContextCompat.getColor(context, resourceColor)
    }

    /**
     * Resolves the string resource through the view's context, with the given arguments filling
     * its placeholders.
     */
    private fun View.getString(resourceString: Int, vararg string: Any?): String {
        return context.getString(resourceString, *string)
    }

    // Maps a task state id to its action type; unknown states count as pending.
    private fun Int.getInductionType(): BraveVanActionType = when (this) {
        BraveVanActionType.ACTION_PENDING.id -> BraveVanActionType.ACTION_PENDING
        BraveVanActionType.ACTION_PERFORMED.id -> BraveVanActionType.ACTION_PERFORMED
        BraveVanActionType.ACTION_ASSIGNED.id -> BraveVanActionType.ACTION_ASSIGNED
        else -> BraveVanActionType.ACTION_PENDING
    }

}
