/*
 * Passes a tap on a list item to the bascule config fragment. The tapped position becomes the
 * gender index, and then the confirm button's state is recomputed.
 */
package app.callbacks3;

import android.view.View;
import android.widget.AdapterView;

import com.zalnerix.settings.ui.BasculeConfigFragment;

public final class BasculeItemClickListener implements AdapterView.OnItemClickListener {
    public final BasculeConfigFragment fragment;

    public BasculeItemClickListener(BasculeConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        fragment.setGenderIndex(position);
        fragment.updateConfirmButtonState();
    }
}
