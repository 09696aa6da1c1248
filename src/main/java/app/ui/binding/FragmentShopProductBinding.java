/*
 * Binds the product page's layout: bind looks up the scroll view and then the loading frame. Only
 * when both exist does it build the binding around the root cast to CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proyecto.zapopanalcubo.R;

/**
 * The product page: its scrolling content and the frame shown while a product loads.
 */
public final class FragmentShopProductBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final ScrollView scrollView;
    public final FrameLayout frameView;

    public FragmentShopProductBinding(CoordinatorLayout root, ScrollView scrollView, FrameLayout frameView) {
        this.root = root;
        this.scrollView = scrollView;
        this.frameView = frameView;
    }

    public static FragmentShopProductBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes give no layout params until the view is
        // attached.
        return bind(inflater.inflate(R.layout.fragment_shop_product, null, false));
    }

    public static FragmentShopProductBinding bind(View view) {
        // id always holds the id of the lookup that just ran, so the exception at the end names
        // the missing view: the scroll view, or the frame if only the frame is absent.
        int id = R.id.sv_shop_product;
        ScrollView scrollView = ViewBindings.findChildViewById(view, id);
        if (scrollView != null) {
            id = R.id.frame_loading;
            FrameLayout frameView = ViewBindings.findChildViewById(view, id);
            if (frameView != null) {
                return new FragmentShopProductBinding((CoordinatorLayout) view, scrollView, frameView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
