/*
 * Item-click listener for the diet form's activity list: the clicked position becomes
 * activityIndex, and the form is re-validated right after.
 */
package app.diet;

import android.view.View;
import android.widget.AdapterView;

import com.zalnerix.diet.ui.fragments.GenerateDietFragment;
import kotlin.jvm.internal.Intrinsics;


public final class GenerateDietThirdItemClickListener implements AdapterView.OnItemClickListener {
    public final GenerateDietFragment fragment;

    public GenerateDietThirdItemClickListener(GenerateDietFragment generateDietFragment) {
        this.fragment = generateDietFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int defaultIndex = GenerateDietFragment.DEFAULT_INDEX;
        GenerateDietFragment generateDietFragment = this.fragment;
        Intrinsics.checkNotNullParameter(generateDietFragment, "this$0");
        // A null fragment fails at the check above before any field is written; otherwise the raw
        // position is kept unchecked.
        generateDietFragment.activityIndex = position;
        generateDietFragment.validateForm();
    }
}
