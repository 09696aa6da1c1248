/*
 * Holds the views of one of three screen layouts in a single binding type, with the integer
 * variant recording which constructor filled the shared fields. Each constructor assigns its views
 * to the fields by position, so a field such as calendar or selector holds a different widget type
 * per variant, and several fields are therefore typed View or Object. getRoot picks the top-level
 * view by variant and delegates to getCoordinatorRoot for variants 1 and 2. inflate builds variant
 * 1 from fragment_diet and fails through require as soon as a listed view is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalnerix.calendaritem.CalendarWeekSelector;
import com.zalnerix.common.ui.ToolbarComponent;
import com.twilio.video.VideoView;

import selector.SelectorHolder;

import com.proyecto.zapopanalcubo.R;

public final class CalendarTabsBinding implements ViewBinding {
    // Tells which layout the shared fields were bound from.
    public final int variant;
    public final ViewGroup root;
    public final View calendar;
    /**
     * Typed Object because variant 1 stores a SelectorHolder here rather than a view, while
     * variants 0 and 2 store an ImageView and a ConstraintLayout.
     */
    public final Object selector;
    public final View list;
    public final FrameLayout container;
    public final FrameLayout tabs;
    public final View toolbar;
    public final View titleText;
    public final View subtitleText;

    /**
     * Variant 0 has a ConstraintLayout root, and the remaining views fill the fields in parameter
     * order, so toolbar gets the LinearLayout and titleText the first VideoView.
     */
    public CalendarTabsBinding(ConstraintLayout root, ImageView firstImage, ImageView secondImage,
            ImageView thirdImage, FrameLayout container, FrameLayout secondFrame, LinearLayout linear,
            VideoView firstVideo, VideoView secondVideo) {
        this.variant = 0;
        this.root = root;
        this.calendar = firstImage;
        this.selector = secondImage;
        this.list = thirdImage;
        this.container = container;
        this.tabs = secondFrame;
        this.toolbar = linear;
        this.titleText = firstVideo;
        this.subtitleText = secondVideo;
    }

    // The coordinator root sits in a different field depending on the layout.
    public final CoordinatorLayout getCoordinatorRoot() {
        // Variant 1 keeps the coordinator in root, and every other value reads calendar, where
        // variant 2 stores its CoordinatorLayout. Callers must not use this on variant 0, where
        // calendar holds an ImageView and the cast throws ClassCastException.
        switch (variant) {
            case 1:
                return (CoordinatorLayout) root;
            default:
                return (CoordinatorLayout) calendar;
        }
    }

    @Override
    public final View getRoot() {
        // For variant 2 the result is the coordinator held in calendar, not the ConstraintLayout
        // in root, so root means a different view from one variant to the next.
        switch (variant) {
            case 0:
                return (ConstraintLayout) root;
            case 1:
                return getCoordinatorRoot();
            default:
                return getCoordinatorRoot();
        }
    }

    /**
     * Variant 2 puts the outer CoordinatorLayout in calendar and the inner ConstraintLayout in
     * root. The toolbar component lands in tabs, and the three texts fill toolbar, titleText and
     * subtitleText.
     */
    public CalendarTabsBinding(CoordinatorLayout coordinator, ConstraintLayout root, FrameLayout container,
            ConstraintLayout content, RecyclerView list, ToolbarComponent toolbarComponent, TextView firstText,
            TextView secondText, TextView thirdText) {
        this.variant = 2;
        this.calendar = coordinator;
        this.root = root;
        this.container = container;
        this.selector = content;
        this.list = list;
        this.tabs = toolbarComponent;
        this.toolbar = firstText;
        this.titleText = secondText;
        this.subtitleText = thirdText;
    }

    public CalendarTabsBinding(CoordinatorLayout root, CalendarWeekSelector calendar, SelectorHolder selector,
            FrameLayout container, RecyclerView list, TabLayout tabs, ToolbarComponent toolbar, TextView titleText,
            TextView subtitleText) {
        this.variant = 1;
        this.root = root;
        this.calendar = calendar;
        this.selector = selector;
        this.container = container;
        this.list = list;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /** The diet day (fragment_diet): week selector, summary, loading frame, intakes, day-kind tabs and toolbar. */
    public static CalendarTabsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own top view unattached, and
        // the cast below requires that view to be a CoordinatorLayout.
        View view = inflater.inflate(R.layout.fragment_diet, null, false);
        return new CalendarTabsBinding((CoordinatorLayout) view,
                (CalendarWeekSelector) require(view, R.id.component_calendar_selector),
                SelectorHolder.bind(require(view, R.id.component_resume)),
                (FrameLayout) require(view, R.id.frame_loading),
                (RecyclerView) require(view, R.id.rv_diet),
                (TabLayout) require(view, R.id.tabs_diet),
                (ToolbarComponent) require(view, R.id.toolbar_component),
                (TextView) require(view, R.id.tv_diet_title),
                (TextView) require(view, R.id.tv_diet_subtitle));
    }

    private static View require(View root, int id) {
        View view = root.findViewById(id);
        // Java evaluates the arguments of inflate left to right, so the first absent id in that
        // order is the one named. For example, a missing rv_diet aborts before any binding exists.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
