/*
 * Binds one row of item_poll_detail_data: inflate creates a detached LinearLayout, and the private
 * constructor looks up the icon and the two texts inside it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.proyecto.zapopanalcubo.R;

/** Binding of item_poll_detail_data: one detail row of a class poll (icon, label, value). */
public final class ItemPollDetailDataBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivDiaryItemPollDetailDataIcon;
    public final TextView tvDiaryItemPollDetailDataTitle;
    public final TextView tvDiaryItemPollDetailDataInfo;

    /**
     * Lookups happen in the constructor and are not checked. findViewById returns null for an id
     * that is not in the tree, and the field keeps that null.
     */
    private ItemPollDetailDataBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivDiaryItemPollDetailDataIcon = rootView.findViewById(R.id.iv_diary_item_poll_detail_data_icon);
        tvDiaryItemPollDetailDataTitle = rootView.findViewById(R.id.tv_diary_item_poll_detail_data_title);
        tvDiaryItemPollDetailDataInfo = rootView.findViewById(R.id.tv_diary_item_poll_detail_data_info);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only way to obtain this binding; there is no bind for an existing view.
     */
    public static ItemPollDetailDataBinding inflate(LayoutInflater inflater) {
        return new ItemPollDetailDataBinding((LinearLayout) inflater.inflate(R.layout.item_poll_detail_data, null, false));
    }
}
