/*
 * On any slider change, enables the poll-face dialog's send button and passes the slider value to
 * the dialog as the selected index.
 */
package app.poll;

import app.ui.binding2.FragmentBinding;
import com.google.android.material.slider.Slider;

public final class SliderChangeListener implements Slider.OnChangeListener {
    public final PollFaceDialogFragment pollFacesDialogFragment;

    public SliderChangeListener(PollFaceDialogFragment pollFacesDialogFragment) {
        this.pollFacesDialogFragment = pollFacesDialogFragment;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean fromUser) {
        PollFaceDialogFragment fragment = this.pollFacesDialogFragment;
        FragmentBinding binding = fragment.binding;
        binding.getBtnDiaryPollFaceSend().setEnabled(true);
        // The cast truncates toward zero, so 2.7 selects index 2; fromUser is ignored, so changes
        // made in code also enable sending.
        fragment.setSelectedIndex((int) f);
    }
}
