/*
 * Binds the assistant header layout. inflate creates the view tree, looks up each required child
 * by ID, and passes the results to the constructor; getRoot then returns the ConstraintLayout
 * root. Every lookup must succeed, and the first missing view stops construction with an error
 * naming its resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.proyecto.zapopanalcubo.R;

import androidx.viewbinding.ViewBinding;

public final class ItemHeaderAssistantBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView editProfileImage;

    public final LinearLayout walletButton;

    public final AppCompatImageView leftImage;

    public final FrameLayout editFrame;

    public final ShapeableImageView profileImage;

    public final AppCompatImageView rightImage;

    public final AppCompatImageView walletImage;

    public final AppCompatTextView walletLabel;

    /**
     * The parameter order differs from the field order. inflate passes the views in this
     * constructor's order, so any reordering must change both together.
     */
    public ItemHeaderAssistantBinding(ConstraintLayout rootLayout, LinearLayout walletButton, FrameLayout editFrame, AppCompatImageView editProfileImage, AppCompatImageView leftImage, ShapeableImageView profileImage, AppCompatImageView rightImage, AppCompatImageView walletImage, AppCompatTextView walletLabel) {
        this.rootLayout = rootLayout;
        this.walletButton = walletButton;
        this.editFrame = editFrame;
        this.editProfileImage = editProfileImage;
        this.leftImage = leftImage;
        this.profileImage = profileImage;
        this.rightImage = rightImage;
        this.walletImage = walletImage;
        this.walletLabel = walletLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * When attachToParent is true, parent must be non-null or addView fails. The view is inflated
     * with parent only for its layout params, then attached separately.
     */
    public static ItemHeaderAssistantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_header_assistant, parent, false);
        if (attachToParent) {
            // Because addView runs before the child lookups, a missing child throws after the root
            // has already been added to parent.
            parent.addView(root);
        }
        // i always holds the ID currently being looked up, so when a lookup returns null the error
        // below names exactly that ID.
        int i = R.id.appCompatImageView;
        // The layout must contain this view, or inflate throws with its resource name.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.appCompatImageView);
        if (appCompatImageView != null) {
            i = R.id.btn_wallet;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.btn_wallet);
            if (linearLayout != null) {
                i = R.id.frame_edit_assistant;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.frame_edit_assistant);
                if (frameLayout != null) {
                    i = R.id.iv_edit_profile_image_assistant;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_edit_profile_image_assistant);
                    if (appCompatImageView2 != null) {
                        i = R.id.iv_left_assistant;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_left_assistant);
                        if (appCompatImageView3 != null) {
                            i = R.id.iv_profile_assistant;
                            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.iv_profile_assistant);
                            if (shapeableImageView != null) {
                                i = R.id.iv_right_assistant;
                                AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_right_assistant);
                                if (appCompatImageView4 != null) {
                                    i = R.id.iv_wallet;
                                    AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_wallet);
                                    if (appCompatImageView5 != null) {
                                        i = R.id.tv_wallet_label;
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_wallet_label);
                                        if (appCompatTextView != null) {
                                            // The cast assumes the layout's top element is a
                                            // ConstraintLayout; any other root type throws
                                            // ClassCastException here.
                                            return new ItemHeaderAssistantBinding((ConstraintLayout) root, linearLayout, frameLayout, appCompatImageView2, appCompatImageView3, shapeableImageView, appCompatImageView4, appCompatImageView5, appCompatTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if iv_wallet is absent, every check through iv_right_assistant passes, i
        // becomes R.id.iv_wallet, and the message ends with that ID's full resource name.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
