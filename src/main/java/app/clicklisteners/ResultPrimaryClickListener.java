/*
 * Handles a click on a result screen's primary button. The mode given at construction picks one of
 * two paths: the confirm path runs the result data's confirm callback, and the option path reports
 * index 0 to its index callback. Each path ends by dismissing the fragment. All three fields are
 * final, so an instance takes the same path on every click.
 */
package app.clicklisteners;

import android.util.Log;
import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;

public final class ResultPrimaryClickListener implements View.OnClickListener {
    public final int mode;
    public final ResultData resultData;
    public final ResultScreenFragment fragment;

    public ResultPrimaryClickListener(ResultData resultData, ResultScreenFragment fragment, int mode) {
        this.mode = mode;
        this.resultData = resultData;
        this.fragment = fragment;
    }

    /**
     * Fetches the callback from the result data at click time and skips it when none is set; the
     * finally block dismisses the fragment even on an Error, which the catch does not handle and
     * which then propagates.
     */
    private static void onConfirmClick(ResultData resultData, ResultScreenFragment resultScreenFragment) {
        int defaultMode = ResultScreenFragment.DEFAULT_MODE;
        // Any exception from the confirm callback is logged, and the fragment is dismissed even if
        // the callback throws.
        try {
            ResultScreenFragment.ConfirmCallback listener1 = resultData.getListener1();
            if (listener1 != null) {
                listener1.onConfirm();
            }
        } catch (Exception e) {
            Log.e("ResultPrimaryClick", "Confirm callback failed", e);
        } finally {
            resultScreenFragment.dismiss();
        }
    }

    /**
     * An exception from the index callback is not caught here, so it leaves onClick and the
     * fragment stays shown.
     */
    private static void onOptionClick(ResultData resultData, ResultScreenFragment resultScreenFragment) {
        int defaultMode = ResultScreenFragment.DEFAULT_MODE;
        ResultScreenFragment.IndexCallback listenerOption = resultData.getListenerOption();
        if (listenerOption != null) {
            listenerOption.onIndexSelected(0);
        }
        resultScreenFragment.dismiss();
    }

    @Override
    public void onClick(View view) {
        // mode 0 runs the confirm listener, any other mode selects option 0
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
