/*
 * Holds typed references to the height step's views. The centimetre input and the feet and inches
 * inputs are all held at once, each with its TextInputLayout. Which group the screen uses is
 * decided by the code that reads these fields. The constructor only stores the views, and getRoot
 * returns the root.
 */
package login.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;

/**
 * Views of fragment_steps_height: one centimetre field, or feet and inches fields for imperial
 * centres, and the next button.
 */
public final class StepsHeightFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button nextButton;
    /**
     * These two inputs go with feetInputLayout, inchesInputLayout and imperialLayout; the
     * centimetre input goes with heightInputLayout and heightFrame.
     */
    public final TextInputEditText feetInput;
    public final TextInputEditText inchesInput;
    public final TextInputLayout feetInputLayout;
    public final TextInputLayout inchesInputLayout;
    public final TextInputEditText centimetersInput;
    public final TextInputLayout heightInputLayout;
    public final HeaderDoubleText headerComponent;
    public final FrameLayout heightFrame;
    public final LinearLayout imperialLayout;
    public final ToolbarComponent toolbarComponent;
    public final TextView whyNeedDataText;

    /**
     * There are thirteen positional parameters, and three of them share the type TextInputEditText
     * and four the type TextInputLayout. A wrong argument order compiles without error, so keep
     * the call aligned with the order shown here.
     */
    public StepsHeightFragmentBinding(ConstraintLayout rootView, Button nextButton, TextInputEditText feetInput,
                                      TextInputEditText inchesInput, TextInputLayout feetInputLayout,
                                      TextInputLayout inchesInputLayout, TextInputEditText centimetersInput,
                                      TextInputLayout heightInputLayout, HeaderDoubleText headerComponent,
                                      FrameLayout heightFrame, LinearLayout imperialLayout,
                                      ToolbarComponent toolbarComponent, TextView whyNeedDataText) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.feetInput = feetInput;
        this.inchesInput = inchesInput;
        this.feetInputLayout = feetInputLayout;
        this.inchesInputLayout = inchesInputLayout;
        this.centimetersInput = centimetersInput;
        this.heightInputLayout = heightInputLayout;
        this.headerComponent = headerComponent;
        this.heightFrame = heightFrame;
        this.imperialLayout = imperialLayout;
        this.toolbarComponent = toolbarComponent;
        this.whyNeedDataText = whyNeedDataText;
    }

    /**
     * Returns the root passed to the constructor.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
