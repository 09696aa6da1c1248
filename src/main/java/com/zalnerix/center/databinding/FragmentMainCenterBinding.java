package com.zalnerix.center.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proyecto.zapopanalcubo.R;

/** The centre tab's screen: header, pull-to-refresh, loader, the grid of options and the centre's contacts. */
public final class FragmentMainCenterBinding implements ViewBinding {
    public final LinearLayout root;
    /** The header (a HeaderAssistant). */
    public final View firstIconView;
    /** The options grid (a GridViewDynamic). */
    public final View headerView;
    /** The pull-to-refresh container (a SwipeRefreshLayout). */
    public final View titleView;
    /** The loader shown while the centre's data loads. */
    public final View frameView;
    /** The content (a RelativeLayout) shown once the data has loaded. */
    public final View cardView;
    /** The scroll of the content (a ScrollView): the grid, then the centre's contacts. */
    public final View scrollContent;
    /** The contacts' heading, shown when the centre has contacts. */
    public final View contactsLabel;
    /** The contact rows (a LinearLayout). */
    public final View layoutContacts;

    private FragmentMainCenterBinding(LinearLayout root, View firstIconView, View headerView, View titleView,
            View frameView, View cardView, View scrollContent, View contactsLabel, View layoutContacts) {
        this.root = root;
        this.firstIconView = firstIconView;
        this.headerView = headerView;
        this.titleView = titleView;
        this.frameView = frameView;
        this.cardView = cardView;
        this.scrollContent = scrollContent;
        this.contactsLabel = contactsLabel;
        this.layoutContacts = layoutContacts;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentMainCenterBinding bind(View view) {
        int[] ids = {R.id.header_main_center, R.id.grid_main_center, R.id.srl_main_center, R.id.loading_main_center,
                R.id.content_main_center, R.id.scroll_main_center, R.id.tv_contacts_main_center, R.id.ll_contacts_main_center};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentMainCenterBinding((LinearLayout) view, views[0], views[1], views[2], views[3], views[4], views[5],
                views[6], views[7]);
    }
}
