/*
 * Binds toolbar_layout: bind casts the root to LinearLayout and finds the back, close, left and
 * right icons and the title. The getters return the back and close icons under the several names
 * that screens read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.proyecto.zapopanalcubo.R;

/**
 * Binding for toolbar_layout: back and close buttons, two optional icons and a title.
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatImageView ivBack, ivClose, ivLeftToolbar, ivRightToolbar;
    @NonNull
    public final TextView titleToolbar;

    /**
     * The constructor is private, so bind is the only way to build one.
     */
    private ToolbarBinding(LinearLayout root, AppCompatImageView ivBack, AppCompatImageView ivClose,
                           AppCompatImageView ivLeftToolbar, AppCompatImageView ivRightToolbar, TextView titleToolbar) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivLeftToolbar = ivLeftToolbar;
        this.ivRightToolbar = ivRightToolbar;
        this.titleToolbar = titleToolbar;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so a wrong root type throws ClassCastException
        // before any lookup. After that, the first missing icon ends bind with its resource name.
        return new ToolbarBinding((LinearLayout) rootView, find(rootView, R.id.iv_back), find(rootView, R.id.iv_close),
                find(rootView, R.id.iv_left_toolbar), find(rootView, R.id.iv_right_toolbar), find(rootView, R.id.title_toolbar));
    }

    /**
     * The cast to T is unchecked, so a view of the wrong class passes find and fails with
     * ClassCastException at the typed constructor argument in bind.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View rootView, int id) {
        T view = (T) ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    /** The back arrow, read by the screens as their navigation button. */
    @NonNull
    public AppCompatImageView getNavigationButton() {
        return ivBack;
    }

    /**
     * This is the same view as getNavigationButton and getLeftButton. ivLeftToolbar and
     * ivRightToolbar can be reached only through their fields.
     */
    @NonNull
    public AppCompatImageView getBackButton() {
        return ivBack;
    }

    /** The close cross. */
    @NonNull
    public AppCompatImageView getButtonClose() {
        return ivClose;
    }

    /** The toolbar's left button, the back arrow. */
    @NonNull
    public AppCompatImageView getLeftButton() {
        return ivBack;
    }

    /** The toolbar's right button, the close cross. */
    @NonNull
    public AppCompatImageView getRightButton() {
        return ivClose;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
