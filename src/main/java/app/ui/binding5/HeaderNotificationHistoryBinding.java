/*
 * Represents one of six view layouts in shared fields, with variant from 0 to 5 naming the layout
 * as fixed by the constructor. inflate builds variant 5 from the workout fragment layout, bind
 * builds variant 4 from the timetable header, dedicated constructors build variants 2, 3 and 4,
 * and the general constructor takes any variant number. getRoot uses variant to pick which field
 * holds the root and what type to cast it to.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.calendaritem.CalendarWeekSelector;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.common.ui.TrainigymLabel;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

import app.ui.binding.OptionItemBinding;

import app.ui.binding2.ScreenBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class HeaderNotificationHistoryBinding implements ViewBinding {

    public final int variant;
    public final View rootGroup;
    public final View contentView;
    /**
     * listView and finishButtonFrame are typed Object because variants 3 and 4 store nested
     * binding objects in them rather than views.
     */
    public final Object listView;
    public final Object finishButtonFrame;
    public final View loadingFrame;
    public final View coordinatorRoot;
    public final View refreshLayout;

    public static HeaderNotificationHistoryBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.fragment_workout, null, false);
        // id is set before each lookup so that, when a lookup returns null, the exception names
        // the first missing ID and the later lookups are skipped.
        int id = R.id.btn_finish_workout;
        Button finishButton = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_finish_workout);
        if (finishButton != null) {
            id = R.id.frame_loading;
            FrameLayout frameLoading = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.frame_loading);
            if (frameLoading != null) {
                id = R.id.layout_button_finish_workout;
                FrameLayout frameFinishWorkoutButton = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.layout_button_finish_workout);
                if (frameFinishWorkoutButton != null) {
                    id = R.id.progressBar_loading;
                    ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressBar_loading);
                    if (progressLoading != null) {
                        id = R.id.recycler_workout;
                        RecyclerView recyclerWorkout = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_workout);
                        if (recyclerWorkout != null) {
                            id = R.id.swipe_refresh_exercise;
                            SwipeRefreshLayout swipeRefreshExercise = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.swipe_refresh_exercise);
                            if (swipeRefreshExercise != null) {
                                // Through the general constructor, contentView gets the finish
                                // button, listView the loading frame, finishButtonFrame its
                                // container frame, loadingFrame the progress bar, refreshLayout
                                // the swipe layout, rootGroup the CoordinatorLayout root and
                                // coordinatorRoot the RecyclerView.
                                return new HeaderNotificationHistoryBinding(5, finishButton, frameLoading, frameFinishWorkoutButton, progressLoading, swipeRefreshExercise, (CoordinatorLayout) inflate, recyclerWorkout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public final CoordinatorLayout getRootCoordinator() {
        // Both branches cast rootGroup to CoordinatorLayout, so this works only when rootGroup
        // holds one, as in variant 5 from inflate; with the RelativeLayout root of variant 4 the
        // cast throws ClassCastException.
        View view = rootGroup;
        switch (variant) {
            case 1:
                return (CoordinatorLayout) view;
            default:
                return (CoordinatorLayout) view;
        }
    }

    @Override
    public final View getRoot() {
        View view = rootGroup;
        switch (variant) {
            case 0:
                return (NestedScrollView) view;
            case 1:
                return getRootCoordinator();
            case 2:
                // Variant 2 takes its root from contentView, because its constructor puts the
                // ConstraintLayout root there and a Button in rootGroup.
                return (ConstraintLayout) contentView;
            case 3:
                return (LinearLayout) view;
            case 4:
                return (RelativeLayout) view;
            // Variant 5 and any variant not listed fall through to getRootCoordinator.
            default:
                return getRootCoordinator();
        }
    }

    public HeaderNotificationHistoryBinding(int variant, View view, View view2, View view3, View view4, View view5, ViewGroup viewGroup, ViewGroup viewGroup2) {
        // Parameters map to fields out of order: view4 goes to loadingFrame and view5 to
        // refreshLayout, and the first ViewGroup becomes the root while the second becomes
        // coordinatorRoot.
        this.variant = variant;
        rootGroup = viewGroup;
        contentView = view;
        listView = view2;
        finishButtonFrame = view3;
        loadingFrame = view4;
        coordinatorRoot = viewGroup2;
        refreshLayout = view5;
    }

    /** Variant 4 from the timetable's header (layout_header_timetable): the search field is a ScreenBinding of its box and text. */
    public static HeaderNotificationHistoryBinding bind(View view) {
        ConstraintLayout searchBox = ViewBindings.findChildViewById(view, R.id.layout_search_timetable);
        TextView searchText = ViewBindings.findChildViewById(view, R.id.et_search_timetable);
        CalendarWeekSelector weekSelector = ViewBindings.findChildViewById(view, R.id.calendar_week_selector_timetable_booking);
        SwitchCompat favorites = ViewBindings.findChildViewById(view, R.id.sw_only_favorites_timetable);
        TextView notify = ViewBindings.findChildViewById(view, R.id.tv_notify_message_timetable);
        TextView favoritesLabel = ViewBindings.findChildViewById(view, R.id.tv_only_favorites_timetable);
        TextView searchLabel = ViewBindings.findChildViewById(view, R.id.tv_search_timetable);
        // All seven lookups run before this single check, and unlike inflate the message does not
        // say which view was missing.
        if (searchBox == null || searchText == null || weekSelector == null || favorites == null || notify == null || favoritesLabel == null || searchLabel == null) {
            throw new NullPointerException("Missing required view in layout_header_timetable");
        }
        // Only the search box and search text are given to ScreenBinding; its other view arguments
        // are null and its int is 0.
        ScreenBinding search = new ScreenBinding(searchBox, (View) null, searchText, (View) null, (View) null, (View) null, 0);
        // view itself must be a RelativeLayout, since it becomes the variant 4 root that getRoot
        // casts back.
        return new HeaderNotificationHistoryBinding((RelativeLayout) view, weekSelector, search, favorites, notify, favoritesLabel, searchLabel);
    }

    public HeaderNotificationHistoryBinding(RelativeLayout relativeLayout, CalendarWeekSelector calendarWeekSelector, ScreenBinding screenBinding, SwitchCompat switchCompat, TextView textView, TextView textView2, TextView textView3) {
        variant = 4;
        rootGroup = relativeLayout;
        contentView = calendarWeekSelector;
        listView = screenBinding;
        finishButtonFrame = switchCompat;
        // In variant 4 refreshLayout holds the notify message, loadingFrame the favorites label
        // and coordinatorRoot the search label.
        refreshLayout = textView;
        loadingFrame = textView2;
        coordinatorRoot = textView3;
    }

    public HeaderNotificationHistoryBinding(LinearLayout linearLayout, HeaderAssistant view, app.ui.binding.AddElementBinding addElementBinding, OptionItemBinding optionItemBinding, LinearLayout view2, TextView view3, TextView textView) {
        variant = 3;
        // Variant 3 keeps its LinearLayout root in rootGroup, which getRoot casts back to
        // LinearLayout.
        rootGroup = linearLayout;
        contentView = view;
        listView = addElementBinding;
        finishButtonFrame = optionItemBinding;
        loadingFrame = view2;
        refreshLayout = view3;
        coordinatorRoot = textView;
    }

    public HeaderNotificationHistoryBinding(ConstraintLayout constraintLayout, TextView textView, Button button, HeaderDoubleText headerDoubleText, ToolbarComponent toolbarComponent, TrainigymLabel trainigymLabel, TextView textView2) {
        variant = 2;
        contentView = constraintLayout;
        refreshLayout = textView;
        rootGroup = button;
        loadingFrame = headerDoubleText;
        coordinatorRoot = toolbarComponent;
        listView = trainigymLabel;
        finishButtonFrame = textView2;
    }
}
