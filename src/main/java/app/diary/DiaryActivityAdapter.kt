/*
 * Binds each diary entry to a list row: its title, its date and hour formatted in the given time
 * zone, an image or a placeholder, an action label, and a click behaviour chosen by the entry's
 * action id. onCreateViewHolder gives each holder the adapter's NavController, and openBookings
 * later reads it back from the holder when a booked class is tapped. Binding depends on
 * timeZoneData being non-null.
 */
package app.diary

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.MultiClickListener
import app.diary.listeners.TimetableBookingNavAction
import app.listing.holders.SharedActionClickListener
import app.support.DateUtils
import app.support.TimeFormatter
import app.ui.binding2.ItemDiaryActivityBinding
import app.ui.listeners3.ClickHandler
import app.ui.listeners3.DispatchingClickListener
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.api.home.DiaryActivityData
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem
import com.zalnerix.common.entities.uimodel.timetablebooking.TimetableBookingAction
import androidx.navigation.NavController
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Rows are read from listActivities by adapter position, so its size and order decide what the
 * list shows.
 */
class DiaryActivityAdapter(
    private val listActivities: DiaryActivityData,
    private val navController: NavController,
    private val timeZoneData: TimeZoneData?,
    private val formatString: String
) : RecyclerView.Adapter<DiaryActivityViewHolder>() {

    override fun getItemCount(): Int = listActivities.size

    override fun onBindViewHolder(holder: DiaryActivityViewHolder, position: Int) {
        val item = listActivities[position]
        // The non-null assertion makes every bind throw if the adapter was built with a null time
        // zone, because both the date and the hour text need its zoneIana.
        val timeZoneData = this.timeZoneData!!
        holder.binding.apply {
            tvDiaryItemDiaryActivityTitle.text = item.name
            // Month names from TimeFormatter are passed in explicitly, so the date text uses those
            // names rather than ones picked by the formatter.
            tvDiaryItemDiaryActivityDate.text = DateUtils.formatWithMonthNames(
                item.date,
                holder.itemView.context.getString(R.string.txt_format_date),
                timeZoneData.zoneIana,
                TimeFormatter.monthNames(root.context).toTypedArray()
            )
            tvDiaryItemDiaryActivityHour.text = DateUtils.formatTime(
                item.date,
                holder.itemView.context.getString(R.string.txt_format_hour),
                timeZoneData.zoneIana
            )
            // isNullOrEmpty treats a null URL and an empty URL alike, and both show the nofoto
            // drawable.
            if (item.urlImage.isNullOrEmpty()) {
                Glide.with(ivDiaryItemDiaryActivityImage).load(R.drawable.nofoto).into(
                    ivDiaryItemDiaryActivityImage
                )
            } else {
                // DiskCacheStrategy.ALL keeps both the downloaded image and its resized versions
                // on disk, so a row that is scrolled back into view can reload from the cache.
                Glide.with(ivDiaryItemDiaryActivityImage).load(item.urlImage)
                    .thumbnail(Glide.with(ivDiaryItemDiaryActivityImage).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivDiaryItemDiaryActivityImage)
            }
            // Only wait-queue entries show their own wait text, and they fall back to the generic
            // in-queue string when that text is null. Every other action shows the
            // show-reservation label.
            tvDiaryItemDiaryActivityTextAction.text = if (item.action == DiaryActivityActions.ACTIVITY_WAIT_QUEUE.id) {
                item.orderBookingWaitText ?: holder.itemView.context.getString(R.string.txt_in_wait_queue)
            } else {
                holder.itemView.context.getString(R.string.txt_show_reservation)
            }
            // Actions matching none of these branches clear the listener, so a recycled row does
            // not keep the listener bound for an earlier item.
            when (item.action) {
                // A booked class and a wait-queue place share one behaviour, which is opening the
                // timetable at that class.
                DiaryActivityActions.ACTIVITY.id,
                DiaryActivityActions.ACTIVITY_WAIT_QUEUE.id -> root.setOnClickListener { openBookings(holder, item) }

                DiaryActivityActions.INDUCTION_TASK.id -> root.setOnClickListener(
                    SharedActionClickListener(5, item, holder)
                )

                DiaryActivityActions.SERVICE.id -> root.setOnClickListener(
                    DispatchingClickListener(3, item, holder)
                )

                // holder.itemView is the same view as binding.root, because the holder passes
                // binding.root to RecyclerView.ViewHolder. The else branch's reset therefore also
                // clears listeners that were set here.
                DiaryActivityActions.ACTIVITY_TO_WEB.id -> holder.itemView.setOnClickListener(
                    MultiClickListener(4, item, holder)
                )

                DiaryActivityActions.VIDEO_CALL_DIARY.id -> holder.itemView.setOnClickListener(
                    ClickHandler(3, item, holder)
                )

                else -> root.setOnClickListener(null)
            }
        }
    }

    /**
     * attachToParent is false because RecyclerView attaches the row itself. Each holder keeps the
     * adapter's NavController for later navigation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiaryActivityViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemDiaryRecomendedActivityLayout =
            ItemDiaryActivityBinding.inflate(layoutInflater, parent, false)
        return DiaryActivityViewHolder(itemDiaryRecomendedActivityLayout, navController)
    }

    /** A booked class (or a place in its wait queue) opens the timetable on the class's day, at the class. */
    private fun openBookings(holder: DiaryActivityViewHolder, item: DiaryActivityDataItem) {
        val directions = TimetableBookingNavAction(TimetableBookingAction(item.id, item.date))
        // NavController.navigate throws when the current destination has no such action, for
        // example after a fast second tap that lands once the timetable is already open. The check
        // turns that case into a no-op.
        if (holder.navController.currentDestination?.getAction(directions.actionId) != null) {
            holder.navController.navigate(directions)
        }
    }
}
