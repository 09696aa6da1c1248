/*
 * Item-click listener for the diet form's first choice list: the clicked position becomes the
 * fragment's gender index, then validateForm re-checks the form with it.
 */
package app.diet;

import android.view.View;
import android.widget.AdapterView;

import com.zalnerix.diet.ui.fragments.GenerateDietFragment;
import kotlin.jvm.internal.Intrinsics;


public final class GenerateDietFirstItemClickListener implements AdapterView.OnItemClickListener {
    public final GenerateDietFragment fragment;

    public GenerateDietFirstItemClickListener(GenerateDietFragment generateDietFragment) {
        this.fragment = generateDietFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int defaultIndex = GenerateDietFragment.DEFAULT_INDEX;
        GenerateDietFragment generateDietFragment = this.fragment;
        Intrinsics.checkNotNullParameter(generateDietFragment, "this$0");
        // The position is stored as given, with no range check, and before validateForm so the
        // check sees it.
        generateDietFragment.genderIndex = position;
        generateDietFragment.validateForm();
    }
}
