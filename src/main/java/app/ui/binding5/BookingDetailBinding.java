/*
 * Holds the views of one of three layouts in one set of fields, with variant recording which
 * constructor filled them (0, 1 or 2). What each field holds, and its runtime type, depends on the
 * variant, and getRoot uses variant to choose which field is the root and what to cast it to.
 * inflate builds variant 2 from the booking-detail button layout, looking up each required child
 * in turn and failing on the first one that is absent.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.component.GridViewDynamic;
import com.zalnerix.common.ui.ToolbarComponent;

import app.ui.binding.HeaderDoubleTextBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BookingDetailBinding implements ViewBinding {

    /**
     * Set to 0, 1 or 2 by the three constructors; getRoot switches on it, so a further layout
     * needs its own value and a matching case there.
     */
    public final int variant;
    public final View primaryView;
    public final Button actionButton;
    public final ViewGroup selectorLayout;
    public final View headerToolbar;
    public final ViewGroup pager;
    /**
     * Typed Object because variant 1 stores a HeaderDoubleTextBinding here, which is not a View,
     * while variants 0 and 2 store views.
     */
    public final Object mapHeadView;
    public final ViewGroup placesGrid;
    public final ViewGroup secondaryView;
    public final View scrollView;
    public final LinearLayout rootLayout;
    public final TextView descriptionText;

    public static BookingDetailBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and without attaching, so the returned root is detached and the
        // caller has to add it to a container to show it.
        View inflate = layoutInflater.inflate(R.layout.item_booking_detail_button, null, false);
        // id holds the ID being looked up, so the exception at the end names the first missing
        // view and the later lookups are skipped.
        int id = R.id.btn_booking_detail_action;
        Button btnBookingDetailAction = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_booking_detail_action);
        if (btnBookingDetailAction != null) {
            id = R.id.btn_description;
            TextView btnDescription = (TextView) ViewBindings.findChildViewById(inflate, R.id.btn_description);
            if (btnDescription != null) {
                id = R.id.content_places;
                LinearLayout contentPlaces = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.content_places);
                if (contentPlaces != null) {
                    id = R.id.frame_booking_map_place_content;
                    ComposeView frameBookingMapPlaceContent = (ComposeView) ViewBindings.findChildViewById(inflate, R.id.frame_booking_map_place_content);
                    if (frameBookingMapPlaceContent != null) {
                        id = R.id.frame_head_booking_map_place;
                        ComposeView frameHeadBookingMapPlace = (ComposeView) ViewBindings.findChildViewById(inflate, R.id.frame_head_booking_map_place);
                        if (frameHeadBookingMapPlace != null) {
                            id = R.id.gridview_booking_detail_place_selector;
                            GridViewDynamic gridviewBookingDetailPlaceSelector = (GridViewDynamic) ViewBindings.findChildViewById(inflate, R.id.gridview_booking_detail_place_selector);
                            if (gridviewBookingDetailPlaceSelector != null) {
                                id = R.id.ly_booking_detail_place_selector;
                                LinearLayout lyBookingDetailPlaceSelector = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ly_booking_detail_place_selector);
                                if (lyBookingDetailPlaceSelector != null) {
                                    id = R.id.scroll_gridView;
                                    HorizontalScrollView scrollGridView = (HorizontalScrollView) ViewBindings.findChildViewById(inflate, R.id.scroll_gridView);
                                    if (scrollGridView != null) {
                                        id = R.id.tv_access_streaming;
                                        TextView tvAccessStreaming = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_access_streaming);
                                        if (tvAccessStreaming != null) {
                                            id = R.id.tv_select_place_label;
                                            TextView tvSelectPlaceLabel = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_select_place_label);
                                            if (tvSelectPlaceLabel != null) {
                                                // The inflated root is cast to LinearLayout, so the
                                                // layout's top element must be one; it becomes
                                                // rootLayout, which getRoot returns for variant 2.
                                                return new BookingDetailBinding((LinearLayout) inflate, btnBookingDetailAction, btnDescription, contentPlaces, frameBookingMapPlaceContent, frameHeadBookingMapPlace, gridviewBookingDetailPlaceSelector, lyBookingDetailPlaceSelector, scrollGridView, tvAccessStreaming, tvSelectPlaceLabel);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // the last ID recorded, e.g. that of tv_select_place_label when only that view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        View view = primaryView;
        // Each cast matches its constructor: variant 0 stored a RelativeLayout in primaryView and
        // variant 1 a CoordinatorLayout, while variant 2 put its root in rootLayout and a TextView
        // in primaryView.
        switch (variant) {
            case 0:
                return (RelativeLayout) view;
            case 1:
                return (CoordinatorLayout) view;
            default:
                return rootLayout;
        }
    }

    public BookingDetailBinding(RelativeLayout relativeLayout, Button button, TextInputEditText textInputEditText, TextInputLayout textInputLayout, FrameLayout frameLayout, LinearLayout linearLayout, RecyclerView recyclerView, LinearLayout linearLayout2, LinearLayout linearLayout3, ToolbarComponent toolbarComponent, AppCompatTextView appCompatTextView) {
        // In variant 0 the root is the RelativeLayout; rootLayout here is an inner LinearLayout
        // rather than the root, and scrollView holds a RecyclerView.
        variant = 0;
        primaryView = relativeLayout;
        // actionButton is the one field that holds a Button in every variant.
        actionButton = button;
        mapHeadView = textInputEditText;
        secondaryView = textInputLayout;
        placesGrid = frameLayout;
        rootLayout = linearLayout;
        scrollView = recyclerView;
        pager = linearLayout2;
        selectorLayout = linearLayout3;
        headerToolbar = toolbarComponent;
        descriptionText = appCompatTextView;
    }

    public BookingDetailBinding(CoordinatorLayout coordinatorLayout, Button button, AppCompatTextView appCompatTextView, HeaderDoubleTextBinding headerDoubleTextBinding, CoordinatorLayout coordinatorLayout2, ViewPager2 viewPager2, LinearLayout linearLayout, FrameLayout frameLayout, TabLayout tabLayout, ToolbarComponent toolbarComponent, AppCompatTextView appCompatTextView2) {
        // Variant 1 keeps its CoordinatorLayout root in primaryView; pager holds the ViewPager2,
        // selectorLayout the TabLayout and scrollView a second AppCompatTextView.
        variant = 1;
        primaryView = coordinatorLayout;
        actionButton = button;
        descriptionText = appCompatTextView;
        mapHeadView = headerDoubleTextBinding;
        secondaryView = coordinatorLayout2;
        pager = viewPager2;
        rootLayout = linearLayout;
        placesGrid = frameLayout;
        selectorLayout = tabLayout;
        headerToolbar = toolbarComponent;
        scrollView = appCompatTextView2;
    }

    public BookingDetailBinding(LinearLayout linearLayout, Button button, TextView textView, LinearLayout linearLayout2, ComposeView composeView, ComposeView composeView2, GridViewDynamic gridViewDynamic, LinearLayout linearLayout3, HorizontalScrollView horizontalScrollView, TextView textView2, TextView textView3) {
        // Variant 2, built by inflate, takes its arguments in lookup order, so btn_description
        // lands in primaryView, content_places in pager, the two compose views in mapHeadView and
        // secondaryView, and the two last labels in headerToolbar and descriptionText.
        variant = 2;
        rootLayout = linearLayout;
        actionButton = button;
        primaryView = textView;
        pager = linearLayout2;
        mapHeadView = composeView;
        secondaryView = composeView2;
        placesGrid = gridViewDynamic;
        selectorLayout = linearLayout3;
        scrollView = horizontalScrollView;
        headerToolbar = textView2;
        descriptionText = textView3;
    }
}
