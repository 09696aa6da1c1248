/*
 * Handles an item click in a list of secondary menu options: the clicked position picks that entry
 * from the options object and hands it to the fragment, the same call kind 0 of
 * DispatchingClickListener makes for a menu option.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.AdapterView;

import com.zalnerix.center.ui.MainCenterFragment;
import com.zalnerix.common.entities.api.MenuOption;
import com.zalnerix.common.entities.api.OptionsMenu;

public final class SecondaryMenuClickListener implements AdapterView.OnItemClickListener {
    public final MainCenterFragment fragment;
    public final OptionsMenu options;

    public SecondaryMenuClickListener(MainCenterFragment fragment, OptionsMenu options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The position i must fall within the secondary option list, so the list shown must follow
        // the same order as this list.
        MenuOption menuOption = this.options.getSecondaryMenuOptions().get(i);
        this.fragment.onMenuOptionSelected(menuOption);
    }
}
