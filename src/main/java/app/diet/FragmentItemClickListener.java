/*
 * Item-click listener shared by two forms, with kind picking the target. Kind 0 stores the clicked
 * position as GenerateDietFragment's objective index, and any other kind sets
 * BasculeConfigFragment's activity level index. Each then re-runs that form's check so its confirm
 * state follows the new choice.
 */
package app.diet;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.zalnerix.diet.ui.fragments.GenerateDietFragment;
import com.zalnerix.settings.ui.BasculeConfigFragment;
import kotlin.jvm.internal.Intrinsics;


public final class FragmentItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentItemClickListener(int i, Fragment fragment) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int i = this.kind;
        Fragment target = this.fragment;
        switch (i) {
            case 0:
                GenerateDietFragment generateDietFragment = (GenerateDietFragment) target;
                int defaultIndex = GenerateDietFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(generateDietFragment, "this$0");
                // The raw adapter position is stored without a range check, and before
                // validateForm so that validation sees the new index.
                generateDietFragment.objectiveIndex = position;
                generateDietFragment.validateForm();
                return;
            default:
                BasculeConfigFragment basculeConfigFragment = (BasculeConfigFragment) target;
                Intrinsics.checkNotNullParameter(basculeConfigFragment, "this$0");
                // Same order here: the index is set before the confirm button state is recomputed.
                basculeConfigFragment.setActivityLevelIndex(position);
                basculeConfigFragment.updateConfirmButtonState();
                return;
        }
    }
}
