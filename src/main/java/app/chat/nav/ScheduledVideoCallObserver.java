/*
 * Handles the scheduled-video-call screen's swipe refresh by rebinding its data. It also observes
 * a Boolean result: true finishes the hosting activity, and false shows a generic error toast.
 */
package app.chat.nav;

import android.app.Activity;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment;
import kotlin.jvm.internal.Intrinsics;


public final class ScheduledVideoCallObserver implements SwipeRefreshLayout.OnRefreshListener, androidx.lifecycle.Observer
{

    public final ScheduledVideoCallFragment fragment;

    public ScheduledVideoCallObserver(ScheduledVideoCallFragment scheduledVideoCallFragment)
    {
        this.fragment = scheduledVideoCallFragment;
    }

    @Override
    public final void onChanged(Object value)
    {
        Boolean bool = (Boolean) value;
        int i = ScheduledVideoCallFragment.DEFAULT_VALUE;
        ScheduledVideoCallFragment scheduledVideoCallFragment = this.fragment;
        Intrinsics.checkNotNullParameter(scheduledVideoCallFragment, "this$0");
        // A null result throws here, before the activity or the toast is touched.
        Intrinsics.checkNotNullExpressionValue(bool, "result");
        if (bool.booleanValue()) {
            Activity activity = scheduledVideoCallFragment.getActivity();
            // A detached fragment has no activity, so a success then does nothing.
            if (activity != null) {
                activity.finish();
            }
        } else {
            Toast.makeText(scheduledVideoCallFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRefresh()
    {
        int i = ScheduledVideoCallFragment.DEFAULT_VALUE;
        ScheduledVideoCallFragment scheduledVideoCallFragment = this.fragment;
        Intrinsics.checkNotNullParameter(scheduledVideoCallFragment, "this$0");
        // Each swipe runs bindData again.
        scheduledVideoCallFragment.bindData();
    }
}
