/*
 * Keeps direct references to a form layout's views so callers need no lookups: a root
 * LinearLayout, nested row bindings for each input, a button container and a title text. The
 * constructor only stores what it receives, and getRoot returns the root for placing on screen.
 */
package app.ui.form;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.ItemRowDoubleBinding;
import app.ui.binding.OptionItemBinding;
import app.ui.binding.ProductsShopRowBinding;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout buttonContainer;
    public final ProductsShopRowBinding dateInput;
    public final OptionItemBinding nameInput;
    public final OptionItemBinding ratingInput;
    public final ProductsShopRowBinding timeInput;
    public final ItemRowDoubleBinding weightInput;
    public final ItemRowDoubleBinding repsInput;
    public final ItemRowDoubleBinding restInput;
    public final ItemRowDoubleBinding noteInput;
    public final ItemRowDoubleBinding tagInput;
    public final TextView titleText;

    /**
     * Parameters come in a different order from the fields, with the button container and title
     * last, so a caller must follow this order rather than the declaration order.
     */
    public FormBinding(LinearLayout rootView, ProductsShopRowBinding dateInput, OptionItemBinding nameInput, OptionItemBinding ratingInput, ProductsShopRowBinding timeInput, ItemRowDoubleBinding weightInput, ItemRowDoubleBinding repsInput, ItemRowDoubleBinding restInput, ItemRowDoubleBinding noteInput, ItemRowDoubleBinding tagInput, LinearLayout buttonContainer, TextView titleText) {
        this.rootView = rootView;
        this.dateInput = dateInput;
        this.nameInput = nameInput;
        this.ratingInput = ratingInput;
        this.timeInput = timeInput;
        this.weightInput = weightInput;
        this.repsInput = repsInput;
        this.restInput = restInput;
        this.noteInput = noteInput;
        this.tagInput = tagInput;
        this.buttonContainer = buttonContainer;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
