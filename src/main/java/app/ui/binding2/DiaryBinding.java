/*
 * Holds the views of a diary layout: a LinearLayout root, a header binding, a summary binding, a
 * tracked-item binding, a container and a title TextView. References are stored as passed in, with
 * no lookup or validation, and getRoot returns the LinearLayout root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.ProductsShopRowBinding;
import app.ui.binding.ScoreCardBinding;

public final class DiaryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ProductsShopRowBinding includeDiaryHeader;
    public final ScoreCardBinding includeDiarySummary;
    /**
     * Its getRoot returns either a MaterialCardView or a LinearLayout, depending on which factory
     * built it.
     */
    public final DiaryItemBinding includeDiaryTrackedItem;
    public final LinearLayout linearLayoutDiaryContainer;
    public final TextView tvDiaryBasicDiaryTitle;

    public DiaryBinding(
            LinearLayout rootView,
            ProductsShopRowBinding includeDiaryHeader,
            ScoreCardBinding includeDiarySummary,
            DiaryItemBinding includeDiaryTrackedItem,
            LinearLayout linearLayoutDiaryContainer,
            TextView tvDiaryBasicDiaryTitle) {
        this.rootView = rootView;
        this.includeDiaryHeader = includeDiaryHeader;
        this.includeDiarySummary = includeDiarySummary;
        this.includeDiaryTrackedItem = includeDiaryTrackedItem;
        this.linearLayoutDiaryContainer = linearLayoutDiaryContainer;
        this.tvDiaryBasicDiaryTitle = tvDiaryBasicDiaryTitle;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
