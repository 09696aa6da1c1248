package app.poll;

import app.ui.binding2.FragmentBinding;

/**
 * Bridges slider changes into the poll dialog's state.
 */
public final class SliderChangeListener implements ic.a_2 {
    public final PollFaceDialogFragment pollFacesDialogFragment;

    public SliderChangeListener(PollFaceDialogFragment pollFacesDialogFragment) {
        this.pollFacesDialogFragment = pollFacesDialogFragment;
    }

    @Override
    public final void a(Object obj, float f) {
        PollFaceDialogFragment fragment = this.pollFacesDialogFragment;
        FragmentBinding binding = fragment.binding;
        // Needs the fragment's binding to be set; this assumes the view still exists when the
        // slider moves.
        binding.sendButton.setEnabled(true);
        fragment.selectedValue = (int) f;
    }
}
