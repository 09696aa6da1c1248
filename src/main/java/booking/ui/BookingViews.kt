/*
 * Extension properties that give generic binding fields the names the class detail code uses, each
 * cast to the view type its layout holds. The getters store nothing, so every read repeats the
 * access and the cast. A binding built from another layout therefore throws ClassCastException at
 * the first read of a mismatched property, not when the binding is created.
 */
package booking.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.screens.SessionItemBinding
import app.ui.binding.PermissionSnackbarBinding
import app.ui.binding5.BookingDetailBinding
import app.ui.binding5.HeaderNotificationHistoryBinding
import app.ui.binding2.ScreenBinding
import com.zalnerix.calendaritem.CalendarWeekSelector
import com.zalnerix.common.component.GridViewDynamic

// The booking views under the names the class detail code reads them by. BookingDetailBinding,
// PermissionSnackbarBinding and SessionItemBinding each serve several layouts with generic
// fields; these are their views for item_booking_detail_button, item_booking_detail_favorites
// and item_booking_detail_data.

internal val BookingDetailBinding.detailsView: LinearLayout get() = rootLayout
internal val BookingDetailBinding.button get() = actionButton
internal val BookingDetailBinding.descriptionView: TextView get() = primaryView as TextView
internal val BookingDetailBinding.actionContainer: LinearLayout get() = pager as LinearLayout
internal val BookingDetailBinding.placeGrid: GridViewDynamic get() = placesGrid as GridViewDynamic
internal val BookingDetailBinding.placeSelectorView: LinearLayout get() = selectorLayout as LinearLayout
internal val BookingDetailBinding.placeScrollView: View get() = scrollView
/**
 * placeMapView and placeholderView are ComposeViews, so their content is set through Compose
 * rather than by adding child views.
 */
internal val BookingDetailBinding.placeMapView: ComposeView get() = mapHeadView as ComposeView
internal val BookingDetailBinding.placeholderView: ComposeView get() = secondaryView as ComposeView
internal val BookingDetailBinding.accessStreamingView: TextView get() = headerToolbar as TextView

internal val PermissionSnackbarBinding.favoriteButton: SwitchCompat get() = tvAction as SwitchCompat
/**
 * Unlike the other aliases, constraintRoot goes through asConstraintLayout() rather than a plain
 * cast.
 */
internal val PermissionSnackbarBinding.constraintRoot: ConstraintLayout get() = asConstraintLayout()

/**
 * The names cross over: titleView reads tvTrainingDescription and infoView reads tvTrainingTitle.
 * To change which text goes where, change these getters, not the field names.
 */
internal val SessionItemBinding.titleView: TextView get() = tvTrainingDescription as TextView
internal val SessionItemBinding.infoView: TextView get() = tvTrainingTitle as TextView
internal val SessionItemBinding.iconView: ImageView get() = imageVideo as ImageView

// The timetable's header (variant 4 of HeaderNotificationHistoryBinding, layout_header_timetable).
internal val HeaderNotificationHistoryBinding.calendarWeekSelectorTimetableBooking: CalendarWeekSelector
    get() = contentView as CalendarWeekSelector
internal val HeaderNotificationHistoryBinding.searchLayout: ScreenBinding get() = listView as ScreenBinding
/**
 * onlyFavoritesSwitch and notifyMessage reuse fields named for other roles, finishButtonFrame and
 * refreshLayout; the cast, not the field name, tells what the view is.
 */
internal val HeaderNotificationHistoryBinding.onlyFavoritesSwitch: SwitchCompat get() = finishButtonFrame as SwitchCompat
internal val HeaderNotificationHistoryBinding.notifyMessage: TextView get() = refreshLayout as TextView
