/*
 * Binds one of two screen layouts into shared, broadly typed fields. The constructor taking a
 * RelativeLayout root builds variant 0 from a frame container, a grid, a header assistant, a
 * scroll view, a swipe-refresh layout and text views. The one taking a ConstraintLayout root
 * builds variant 1, putting card views, image views, a toolbar component and a label into the same
 * fields. getRoot casts rootView back according to variant, and any caller downcasting another
 * field must check variant first too.
 */
package app.binding.screens;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnerix.common.component.GridViewDynamic;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.common.ui.TrainigymLabel;
import com.zalnerix.commonfunctions.ui.HeaderAssistant;

public final class ScreenLayoutBinding implements ViewBinding {
    // Two layouts share these fields; variant tells which one was bound.
    public final int variant;

    public final ViewGroup rootView;

    /**
     * Typed FrameLayout, yet variant 1 passes a CardView; this compiles because CardView extends
     * FrameLayout.
     */
    public final FrameLayout commonMainContainer;

    /**
     * A ViewGroup covering a GridViewDynamic (variant 0) or a HeaderDoubleText (variant 1).
     */
    public final ViewGroup headerDoubleText;

    public final View headerAssistant;

    public final View llMainCommon;

    public final ViewGroup llToolbarLabelCommon;

    public final ViewGroup rlAssistant;

    public final View scrollCommonContent;

    /**
     * A plain View: a SwipeRefreshLayout in variant 0 but a TextView in variant 1, so refresh
     * calls need a variant 0 check.
     */
    public final View srlCommonData;

    public final TextView tvMessageEmpty;

    public final TextView tvToolbarCommon;

    /**
     * Builds variant 1. Its parameter order differs from the field order, so arguments bind by
     * position to the names here; for example, the second argument goes to rlAssistant.
     */
    public ScreenLayoutBinding(ConstraintLayout rootView,
                        CardView rlAssistant,
                        CardView commonMainContainer,
                        HeaderDoubleText headerDoubleText,
                        AppCompatImageView headerAssistant,
                        AppCompatImageView llMainCommon,
                        ToolbarComponent llToolbarLabelCommon,
                        TrainigymLabel scrollCommonContent,
                        TextView tvMessageEmpty,
                        TextView tvToolbarCommon,
                        TextView srlCommonData) {
        this.variant = 1;
        this.rootView = rootView;
        this.rlAssistant = rlAssistant;
        this.commonMainContainer = commonMainContainer;
        this.headerDoubleText = headerDoubleText;
        this.headerAssistant = headerAssistant;
        this.llMainCommon = llMainCommon;
        this.llToolbarLabelCommon = llToolbarLabelCommon;
        this.scrollCommonContent = scrollCommonContent;
        this.tvMessageEmpty = tvMessageEmpty;
        this.tvToolbarCommon = tvToolbarCommon;
        this.srlCommonData = srlCommonData;
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        ViewGroup rootView = this.rootView;
        // Variant 0 has a RelativeLayout root. Every other value is cast to ConstraintLayout,
        // which throws if the stored root is not one.
        switch (variant) {
            case 0:
                return (RelativeLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    public ScreenLayoutBinding(RelativeLayout rootView,
                        FrameLayout commonMainContainer,
                        GridViewDynamic headerDoubleText,
                        HeaderAssistant headerAssistant,
                        LinearLayout llMainCommon,
                        LinearLayout llToolbarLabelCommon,
                        RelativeLayout rlAssistant,
                        ScrollView scrollCommonContent,
                        SwipeRefreshLayout srlCommonData,
                        TextView tvMessageEmpty,
                        TextView tvToolbarCommon) {
        // Fixed at 0 so getRoot takes the RelativeLayout branch.
        this.variant = 0;
        this.rootView = rootView;
        this.commonMainContainer = commonMainContainer;
        this.headerDoubleText = headerDoubleText;
        this.headerAssistant = headerAssistant;
        this.llMainCommon = llMainCommon;
        this.llToolbarLabelCommon = llToolbarLabelCommon;
        this.rlAssistant = rlAssistant;
        this.scrollCommonContent = scrollCommonContent;
        this.srlCommonData = srlCommonData;
        this.tvMessageEmpty = tvMessageEmpty;
        this.tvToolbarCommon = tvToolbarCommon;
    }
}
