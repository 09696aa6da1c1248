/*
 * Handles a click on a result screen's secondary button: as with the primary listener, the final
 * mode field chooses between running the result data's confirm callback and reporting an index to
 * its index callback, here index 1, and the fragment is dismissed afterwards.
 */
package app.clicklisteners;

import android.util.Log;
import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;

public final class ResultSecondaryClickListener implements View.OnClickListener {
    public final int mode;
    public final ResultData resultData;
    public final ResultScreenFragment fragment;

    public ResultSecondaryClickListener(ResultData resultData, ResultScreenFragment fragment, int mode) {
        this.mode = mode;
        this.resultData = resultData;
        this.fragment = fragment;
    }

    private static void onConfirmClick(ResultData resultData, ResultScreenFragment resultScreenFragment) {
        int defaultMode = ResultScreenFragment.DEFAULT_MODE;
        // Exceptions from the confirm callback are logged here, and the T1 call still runs
        // when the callback throws.
        try {
            ResultScreenFragment.ConfirmCallback listener1 = resultData.getListener1();
            if (listener1 != null) {
                listener1.onConfirm();
            }
        } catch (Exception e) {
            Log.e("ResultSecondaryClick", "Confirm callback failed", e);
        }
        // Placed after the try rather than in a finally, this dismissal follows a caught Exception
        // but is skipped when the callback throws an Error, which propagates.
        resultScreenFragment.dismiss();
    }

    private static void onOptionClick(ResultData resultData, ResultScreenFragment resultScreenFragment) {
        int defaultMode = ResultScreenFragment.DEFAULT_MODE;
        ResultScreenFragment.IndexCallback listenerOption = resultData.getListenerOption();
        if (listenerOption != null) {
            // Index 1 marks the secondary button, where the primary listener reports 0; an
            // exception here is not caught and skips the dismissal.
            listenerOption.onIndexSelected(1);
        }
        resultScreenFragment.dismiss();
    }

    @Override
    public void onClick(View view) {
        // mode 0 runs the confirm listener, any other mode selects option 1
        switch (this.mode) {
            case 0:
                onConfirmClick(this.resultData, this.fragment);
                return;
            default:
                onOptionClick(this.resultData, this.fragment);
                return;
        }
    }
}
