/*
 * Holds direct references to the seventeen views of a form whose root is a CoordinatorLayout: nine
 * text inputs, four input layouts, a submit button, a content LinearLayout and a loading
 * FrameLayout. Each field has one fixed type, and getRoot returns the root passed first to the
 * constructor.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileFormBinding implements ViewBinding {

    public final CoordinatorLayout rootLayout;
    public final Button submitButton;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;
    public final TextInputLayout firstLayout;
    public final TextInputEditText fourthInput;
    public final TextInputEditText fifthInput;
    public final TextInputEditText sixthInput;
    public final TextInputLayout secondLayout;
    public final TextInputEditText seventhInput;
    public final TextInputEditText eighthInput;
    public final TextInputLayout thirdLayout;
    public final LinearLayout contentLinear;
    public final FrameLayout loadingFrame;
    public final TextInputEditText ninthInput;
    public final TextInputLayout fourthLayout;

    public ProfileFormBinding(CoordinatorLayout coordinatorLayout, Button button, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, TextInputLayout textInputLayout, TextInputEditText textInputEditText4, TextInputEditText textInputEditText5, TextInputEditText textInputEditText6, TextInputLayout textInputLayout2, TextInputEditText textInputEditText7, TextInputEditText textInputEditText8, TextInputLayout textInputLayout3, LinearLayout linearLayout, FrameLayout frameLayout, TextInputEditText textInputEditText9, TextInputLayout textInputLayout4) {
        // Arguments are stored strictly by position and many share a type, so swapping two
        // TextInputEditText or two TextInputLayout arguments still compiles but binds the wrong
        // views; call sites must keep this order.
        rootLayout = coordinatorLayout;
        submitButton = button;
        firstInput = textInputEditText;
        secondInput = textInputEditText2;
        thirdInput = textInputEditText3;
        firstLayout = textInputLayout;
        fourthInput = textInputEditText4;
        fifthInput = textInputEditText5;
        sixthInput = textInputEditText6;
        secondLayout = textInputLayout2;
        seventhInput = textInputEditText7;
        eighthInput = textInputEditText8;
        thirdLayout = textInputLayout3;
        contentLinear = linearLayout;
        loadingFrame = frameLayout;
        ninthInput = textInputEditText9;
        fourthLayout = textInputLayout4;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
