/*
 * Click listener that stores a kind chosen at construction, yet no branch of onClick has a visible
 * effect: kind 0 only reads a static field, and every other kind returns at once.
 */
package app.clicks;

import android.view.View;

import com.zalnerix.training.trainingsession.fragment.SessionsTrainingFragment;

public final class SessionsTrainingClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // no action beyond reading the fragment's static field
                int defaultPosition = SessionsTrainingFragment.DEFAULT_POSITION;
                return;
            default:
                return;
        }
    }

    public final int kind;

    public SessionsTrainingClickListener(int i) {
        this.kind = i;
    }
}
