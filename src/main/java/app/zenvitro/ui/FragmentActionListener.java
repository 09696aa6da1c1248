/*
 * Click handler that dispatches on an action code fixed at construction: code 0 finishes the
 * fragment's hosting activity, and every other code goes to the fragment's action-button callback.
 */
package app.zenvitro.ui;

import android.app.Activity;
import android.view.View;

import com.zalnerix.zenvitro.ui.fragment.ExternalActivityFragment;

public final class FragmentActionListener implements View.OnClickListener {

    public final int action;

    public final ExternalActivityFragment fragment;

    public FragmentActionListener(ExternalActivityFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            // Action 0 closes the hosting activity; any other action is handled by the fragment.
            case 0: {
                Activity activity = fragment.getActivity();
                // getActivity returns null while the fragment is not attached to an activity, so a
                // click arriving then does nothing.
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            default:
                fragment.onActionButtonClick();
                break;
        }
    }
}
