package app.ui.listeners2;

import android.view.View;

import app.diary.listeners.PollAction;
import app.diary.listeners.PollActionListener;
import app.qrscan.ReadQrFragment;
import app.shop.adapter.SubfilterArrowClickListener;
import app.shop.binding.SubfilterBinding;
import app.ui.notification.MyCentersFragment;
import com.zalnerix.login.fragment.StepsHeightFragment;
import dialogs.AppFitDialogFragment;

// Shared click listener; the case number selects which screen's handler runs on the target.
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 8:
                // The centre picker's back arrow: the picker is left without a choice.
                ((MyCentersFragment.SelectorListener) this.target).onCancel();
                return;
            case 10:
                // The poll header's back button closes the poll.
                ((PollActionListener) this.target).onPollAction(PollAction.CLOSE);
                return;
            case 22:
                // The sign-up height step's toolbar goes back to the previous step.
                ((StepsHeightFragment) this.target).getNavController().popBackStack();
                return;
            case 24:
                ((AppFitDialogFragment) this.target).dismiss();
                return;
            case 26:
                // The scan button opens the QR scanner.
                ((ReadQrFragment) this.target).launchScanner();
                return;
            case 28:
                // A second-level filter's arrow opens or closes its third-level list.
                new SubfilterArrowClickListener((SubfilterBinding) this.target).onClick(view);
                return;
            default:
                return;
        }
    }
}
