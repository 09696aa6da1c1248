/*
 * Holds typed references to the views of the birthdate step. The constructor only stores what it
 * is given, and getRoot hands back the root.
 */
package login.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.TrainigymLabel;

/** Views of fragment_steps_date_birthday: the birthdate field, the next button and the header. */
public final class StepsDateBirthdayFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button nextButton;
    public final TextInputEditText birthdateInput;
    public final TextInputLayout birthdateLayout;
    public final HeaderDoubleText headerComponent;
    public final TrainigymLabel label;
    public final TextView whyNeedDataText;

    /**
     * Nothing is looked up here: the caller passes views already found in the layout. The
     * parameter order must be kept, because the positions fix which field each view ends up in.
     */
    public StepsDateBirthdayFragmentBinding(ConstraintLayout rootView, Button nextButton,
                                            TextInputEditText birthdateInput, TextInputLayout birthdateLayout,
                                            HeaderDoubleText headerComponent, TrainigymLabel label,
                                            TextView whyNeedDataText) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.birthdateInput = birthdateInput;
        this.birthdateLayout = birthdateLayout;
        this.headerComponent = headerComponent;
        this.label = label;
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
