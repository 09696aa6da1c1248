/*
 * When a compound button changes state, shows the bound progress bar and then hands the row
 * position, the new checked state and that same progress bar to the IntakeListener.
 */
package app.diet.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import kotlin.jvm.internal.Intrinsics;


public final class ProgressSyncListener implements CompoundButton.OnCheckedChangeListener {
    public final IntakeListener listener;
    public final ProgressBar pbSync;
    public final int position;

    public ProgressSyncListener(ProgressBar progressBar, IntakeListener intakeListener, int position) {
        this.pbSync = progressBar;
        this.listener = intakeListener;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        ProgressBar progressBar = this.pbSync;
        Intrinsics.checkNotNullParameter(progressBar, "$pbSync");
        IntakeListener intakeListener = this.listener;
        Intrinsics.checkNotNullParameter(intakeListener, "$listener");
        // The bar is made visible before the callback, so it is already shown while the listener
        // handles the change.
        progressBar.setVisibility(View.VISIBLE);
        intakeListener.onValidationChanged(this.position, checked, progressBar);
    }
}
