package app.editseries;

import android.view.View;

/**
 * Click handler that performs no action when the view is clicked.
 */
public final class NoOpClickListener implements View.OnClickListener {

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only touches the holder's static state; the click itself does nothing.
        int stable = ExerciseDescriptionHolder.VIEW_TYPE;
    }
}
