/*
 * Holds the views of a week selector: the header row with its calendar icon, left and right arrows
 * and selected-date text, plus seven day items. It neither inflates nor looks anything up. Whoever
 * constructs it passes every view, and the constructor stores each argument in the field of the
 * same name. getRoot returns the ConstraintLayout passed as the first argument.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnerix.calendaritem.ItemDaySelector;

/** Binding of component_calendar_week_selector: the month header with its arrows and the seven days. */
public final class CalendarWeekSelectorBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Which weekday each of itemDay1 to itemDay7 shows is decided by the caller, and nothing here
     * ties the numbers to days.
     */
    public final ItemDaySelector itemDay1;
    public final ItemDaySelector itemDay2;
    public final ItemDaySelector itemDay3;
    public final ItemDaySelector itemDay4;
    public final ItemDaySelector itemDay5;
    public final ItemDaySelector itemDay6;
    public final ItemDaySelector itemDay7;
    public final ImageView ivCalendar;
    public final ImageView ivLeftArrow;
    public final ImageView ivRightArrow;
    public final LinearLayout lyHeaderSelector;
    public final TextView tvSelectedDateText;

    /**
     * All seven day items share one type, so swapping two of them still compiles. The order is the
     * root, days one to seven, calendar icon, left arrow, right arrow, header layout, date text.
     */
    public CalendarWeekSelectorBinding(ConstraintLayout rootView, ItemDaySelector itemDay1, ItemDaySelector itemDay2,
            ItemDaySelector itemDay3, ItemDaySelector itemDay4, ItemDaySelector itemDay5, ItemDaySelector itemDay6,
            ItemDaySelector itemDay7, ImageView ivCalendar, ImageView ivLeftArrow, ImageView ivRightArrow,
            LinearLayout lyHeaderSelector, TextView tvSelectedDateText) {
        this.rootView = rootView;
        this.itemDay1 = itemDay1;
        this.itemDay2 = itemDay2;
        this.itemDay3 = itemDay3;
        this.itemDay4 = itemDay4;
        this.itemDay5 = itemDay5;
        this.itemDay6 = itemDay6;
        this.itemDay7 = itemDay7;
        this.ivCalendar = ivCalendar;
        this.ivLeftArrow = ivLeftArrow;
        this.ivRightArrow = ivRightArrow;
        this.lyHeaderSelector = lyHeaderSelector;
        this.tvSelectedDateText = tvSelectedDateText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
