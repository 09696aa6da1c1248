/*
 * Binds the image editing layout to typed fields. inflate inflates the layout without a parent,
 * looks up each child by id and fails at once if any is missing, then hands the views to the
 * private constructor in the order of the id array.
 */
package com.zalnerix.commonfunctions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.proyecto.zapopanalcubo.R;

/** The image editor: the crop view, its tools (cancel, flips, rotate, accept) and the progress shown while saving. */
public final class ActivityEditImageBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    /** Cancel. */
    public final View firstView;
    /** Flip horizontally. */
    public final View secondView;
    /** Flip vertically. */
    public final View thirdView;
    /** Rotate by 90 degrees. */
    public final View fourthView;
    /** Accept: crop and save. */
    public final View fifthView;
    /**
     * The crop view itself: index 5 of the id array, and the only child cast to a specific type.
     */
    public final CropImageView secondLayout;
    /** Progress shown while the crop is saved. */
    public final View sixthView;

    private ActivityEditImageBinding(RelativeLayout rootLayout, View firstView, View secondView, View thirdView,
            View fourthView, View fifthView, CropImageView secondLayout, View sixthView) {
        this.rootLayout = rootLayout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.secondLayout = secondLayout;
        this.sixthView = sixthView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Returns the same root as getRoot, typed as RelativeLayout.
     */
    public RelativeLayout asConstraintOrRelativeLayout() {
        return rootLayout;
    }

    public static ActivityEditImageBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        View view = inflater.inflate(R.layout.activity_edit_image, null, false);
        // Index order matters: position i here is argument i of the constructor, so cancel is
        // views[0] and the progress view is views[6].
        int[] ids = {R.id.btn_edit_image_cancel, R.id.btn_edit_image_flip_horizontal, R.id.btn_edit_image_flip_vertical,
                R.id.btn_edit_image_rotate, R.id.btn_edit_image_accept, R.id.crop_image_view, R.id.progress_edit_image};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Fails at inflate time and names the missing id's resource, rather than failing
                // later on first use.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The root must be a RelativeLayout and crop_image_view must be a CropImageView, or these
        // casts throw ClassCastException.
        return new ActivityEditImageBinding((RelativeLayout) view, views[0], views[1], views[2], views[3], views[4],
                (CropImageView) views[5], views[6]);
    }
}
