/*
 * Binds the header of a shop category page. inflate loads shop_header and hands it to bind, which
 * can also wrap a view that is already inflated. bind resolves the 26 ids of IDS among the root's
 * children, and the private constructor unpacks them by index into typed fields, then points a
 * second set of fields at the same objects. Cards are wrapped in ButtonWithIcon so a card, its
 * icon and its label are passed together.
 */
package app.shop.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.proyecto.zapopanalcubo.R;
import com.zalnerix.common.component.SearchComponent;

/**
 * Header row of a shop category page (layout shop_header): search box, category tabs, highlights
 * strip, the filter card with the selected filters, the sort control and the results titles. The
 * callers name some views twice (filterButton and filterByContainer.cardView, sortLabel and sortFor...);
 * those fields hold the same view. sortButton is the sort bar around tvSortedForTitle, tvSortedName and sortFor.
 */
public final class ShopBinding implements ViewBinding {

    /** The "filter by" card: its card, icon and label. */
    public static final class ButtonWithIcon {
        /**
         * cardView and card both hold the one card passed in. iconView and labelTextView may be
         * null, as they are for cardContainer.
         */
        public final MaterialCardView cardView;
        public final ImageView iconView;
        public final TextView labelTextView;
        public final MaterialCardView card;

        public ButtonWithIcon(MaterialCardView cardView, ImageView iconView, TextView labelTextView) {
            this.cardView = cardView;
            this.iconView = iconView;
            this.labelTextView = labelTextView;
            this.card = cardView;
        }
    }

    public final LinearLayout root;
    public final View headerBanner;
    public final SearchComponent searchComponent;
    public final TextView searchEcho;
    public final TabLayout tabsCategories;
    /**
     * Wraps the categories card alone; its iconView and labelTextView are null.
     */
    public final ButtonWithIcon cardContainer;
    public final View lineObservationDisable;
    public final TextView tvHighlightsTitleLabel;
    public final RecyclerView rvHighlights;
    public final LinearLayout groupFilters;
    /**
     * Its label is tv_filter_by_text, which is a different view from filterByLabel
     * (tv_filter_by_label).
     */
    public final ButtonWithIcon filterByContainer;
    public final TextView filterByLabel;
    public final LinearLayout contentFiltersSelected;
    public final TextView tvFiltersNames;
    public final ImageView ivShopItemIntakeArrow;
    public final TextView tvSortedForTitle;
    public final TextView tvSortedName;
    public final TextView sortFor;
    public final LinearLayout resultsPanel;
    public final TextView resultsTitle;
    public final TextView resetButton;
    public final TextView tvProductsTitle;
    public final LinearLayout productsPanel;
    public final TextView emptyView;
    // Second names of the views above, as other callers spell them.
    public final ButtonWithIcon filterCard;
    public final View filterButton;
    public final LinearLayout sortButton;
    public final TextView sortLabel;
    /**
     * filtersPanel, highlightsPanel, categoryName, productsTitle, tvFilters and ivFiltersArrow are
     * the same objects as groupFilters, rvHighlights, tvHighlightsTitleLabel, tvProductsTitle,
     * tvFiltersNames and ivShopItemIntakeArrow. A change made through either name affects the one
     * view.
     */
    public final LinearLayout filtersPanel;
    public final RecyclerView highlightsPanel;
    public final TextView categoryName;
    public final TextView productsTitle;
    public final TextView tvFilters;
    public final ImageView ivFiltersArrow;

    /**
     * v[i] is the view for IDS[i]. The last id, layout_sort_for at v[25], becomes sortButton but
     * is assigned after emptyView (v[24]), so the array is not read in strict order. An id
     * appended to IDS needs its own index here.
     */
    private ShopBinding(LinearLayout root, View[] v) {
        this.root = root;
        headerBanner = v[0];
        searchComponent = (SearchComponent) v[1];
        searchEcho = (TextView) v[2];
        tabsCategories = (TabLayout) v[3];
        cardContainer = new ButtonWithIcon((MaterialCardView) v[4], null, null);
        lineObservationDisable = v[5];
        tvHighlightsTitleLabel = (TextView) v[6];
        rvHighlights = (RecyclerView) v[7];
        groupFilters = (LinearLayout) v[8];
        filterByContainer = new ButtonWithIcon((MaterialCardView) v[9], (ImageView) v[10], (TextView) v[11]);
        filterByLabel = (TextView) v[12];
        contentFiltersSelected = (LinearLayout) v[13];
        tvFiltersNames = (TextView) v[14];
        ivShopItemIntakeArrow = (ImageView) v[15];
        tvSortedForTitle = (TextView) v[16];
        tvSortedName = (TextView) v[17];
        sortFor = (TextView) v[18];
        resultsPanel = (LinearLayout) v[19];
        resultsTitle = (TextView) v[20];
        resetButton = (TextView) v[21];
        tvProductsTitle = (TextView) v[22];
        productsPanel = (LinearLayout) v[23];
        emptyView = (TextView) v[24];
        // Each second name is set only after the field it copies, because it reads that field's
        // value assigned above.
        filterCard = filterByContainer;
        filterButton = filterByContainer.cardView;
        sortButton = (LinearLayout) v[25];
        sortLabel = sortFor;
        filtersPanel = groupFilters;
        highlightsPanel = rvHighlights;
        categoryName = tvHighlightsTitleLabel;
        productsTitle = tvProductsTitle;
        tvFilters = tvFiltersNames;
        ivFiltersArrow = ivShopItemIntakeArrow;
    }

    /**
     * The position of each of the 26 ids decides which field it fills. Reordering them without
     * changing the constructor would cast views to the wrong types.
     */
    private static final int[] IDS = {
            R.id.header_banner, R.id.search_component, R.id.tv_search_echo, R.id.tabs_categories,
            R.id.card_tabs_categories, R.id.line_observation_disable, R.id.tv_highlights_title_label,
            R.id.rv_highlights, R.id.group_filters, R.id.card_filter_by, R.id.iv_filter_by_icon,
            R.id.tv_filter_by_text, R.id.tv_filter_by_label, R.id.content_filters_selected,
            R.id.tv_filters_names, R.id.iv_shop_item_intake_arrow, R.id.tv_sorted_for_title,
            R.id.tv_sorted_name, R.id.tv_sort_for, R.id.results_panel, R.id.tv_results_title,
            R.id.btn_reset_search, R.id.tv_products_title, R.id.products_panel, R.id.tv_shop_empty, R.id.layout_sort_for
    };

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.shop_header, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Casts rootView to LinearLayout, so it must be a root shaped like shop_header. Only its
     * children are searched for the ids.
     */
    public static ShopBinding bind(View rootView) {
        View[] views = new View[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
            // The first id not found aborts binding, and the message names that id's resource.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(IDS[i])));
            }
        }
        return new ShopBinding((LinearLayout) rootView, views);
    }
}
