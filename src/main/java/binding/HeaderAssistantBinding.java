/*
 * Holds the views of the shop landing screen, or of another layout through the general
 * constructor, with variant deciding whether getRoot casts root to ConstraintLayout or
 * CoordinatorLayout. inflate looks up each view by id, passes the views to the constructor in
 * order, then fills the two mutable list fields that the constructor does not take. No lookup is
 * checked, so a view missing from the layout leaves its field null instead of failing.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnerix.commonfunctions.ui.HeaderAssistant;

public final class HeaderAssistantBinding implements ViewBinding {
    // Tells which layout the shared fields were bound from.
    public final int variant;
    public final ViewGroup root;
    public final View header;
    public final View footer;
    public final HeaderAssistant assistant;
    public final View panel;
    public final ViewGroup listContainer;
    public final ViewGroup scrollContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    // The shop landing's recommended products, below its highlights (set by inflate).
    public ViewGroup recommendedList;
    // The shop landing's categories to browse, above its highlights (set by inflate).
    public ViewGroup categoriesList;

    /**
     * Stores each argument as given with no checks. recommendedList and categoriesList stay null
     * until they are assigned after construction.
     */
    public HeaderAssistantBinding(ViewGroup root, View header, View footer, HeaderAssistant assistant, View panel,
            ViewGroup listContainer, ViewGroup scrollContainer, TextView titleText, TextView subtitleText,
            TextView valueText, int variant) {
        this.variant = variant;
        this.root = root;
        this.header = header;
        this.footer = footer;
        this.assistant = assistant;
        this.panel = panel;
        this.listContainer = listContainer;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    // The shop landing (fragment_main_shop): a CoordinatorLayout root, so variant 1.
    public static HeaderAssistantBinding inflate(android.view.LayoutInflater inflater) {
        // Inflated unattached with a null parent, so the layout's own top view comes back and is
        // passed on as root.
        View view = inflater.inflate(com.proyecto.zapopanalcubo.R.layout.fragment_main_shop, null, false);
        // Each findViewById result is cast to its parameter's type, so a view of the wrong class
        // throws ClassCastException here. tv_main_shop_recommended is passed twice, which makes
        // panel and valueText the same view.
        HeaderAssistantBinding binding = new HeaderAssistantBinding((ViewGroup) view,
                view.findViewById(com.proyecto.zapopanalcubo.R.id.ly_main_shop_header),
                view.findViewById(com.proyecto.zapopanalcubo.R.id.frame_main_shop_loading),
                view.findViewById(com.proyecto.zapopanalcubo.R.id.header_assistant_main_shop),
                view.findViewById(com.proyecto.zapopanalcubo.R.id.tv_main_shop_recommended),
                view.findViewById(com.proyecto.zapopanalcubo.R.id.rv_main_shop_highlights),
                view.findViewById(com.proyecto.zapopanalcubo.R.id.ly_main_shop_content),
                view.findViewById(com.proyecto.zapopanalcubo.R.id.tv_main_shop_title),
                view.findViewById(com.proyecto.zapopanalcubo.R.id.tv_main_shop_highlights),
                view.findViewById(com.proyecto.zapopanalcubo.R.id.tv_main_shop_recommended), 1);
        binding.recommendedList = view.findViewById(com.proyecto.zapopanalcubo.R.id.rv_main_shop_recommended);
        binding.categoriesList = view.findViewById(com.proyecto.zapopanalcubo.R.id.ly_main_shop_categories);
        return binding;
    }

    @Override
    public final View getRoot() {
        // Only 0 maps to ConstraintLayout. Every other variant, including the 1 that inflate sets,
        // is cast to CoordinatorLayout.
        switch (variant) {
            case 0:
                return (ConstraintLayout) root;
            default:
                return (CoordinatorLayout) root;
        }
    }
}
