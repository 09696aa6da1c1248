package app.ui.form;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.ItemRowDoubleBinding;
import app.ui.binding.OptionItemBinding;
import app.ui.binding.ProductsShopRowBinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a form laid out as a vertical LinearLayout holding date, time, name and option
 * inputs, five double-text rows, a button container and a title.
 */
public final class FormBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout buttonContainer;
    public final ProductsShopRowBinding dateInput;
    public final OptionItemBinding nameInput;
    public final OptionItemBinding optionInput;
    public final ProductsShopRowBinding timeInput;
    public final ItemRowDoubleBinding firstRow;
    public final ItemRowDoubleBinding secondRow;
    public final ItemRowDoubleBinding thirdRow;
    public final ItemRowDoubleBinding fourthRow;
    public final ItemRowDoubleBinding fifthRow;
    public final TextView titleText;

    /**
     * The constructor takes the button container and title last, but the field order differs, so
     * positional argument mistakes will not be caught when types match.
     */
    public FormBinding(LinearLayout rootView, ProductsShopRowBinding dateInput, OptionItemBinding nameInput, OptionItemBinding optionInput, ProductsShopRowBinding timeInput, ItemRowDoubleBinding firstRow, ItemRowDoubleBinding secondRow, ItemRowDoubleBinding thirdRow, ItemRowDoubleBinding fourthRow, ItemRowDoubleBinding fifthRow, LinearLayout buttonContainer, TextView titleText) {
        this.rootView = rootView;
        this.dateInput = dateInput;
        this.nameInput = nameInput;
        this.optionInput = optionInput;
        this.timeInput = timeInput;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.buttonContainer = buttonContainer;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        // The root is the outer LinearLayout that holds all of the included row bindings.
        return this.rootView;
    }
}
