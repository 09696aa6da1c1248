/*
 * A second shared click handler, with type picking the adapter. Type 0 handles chat professional
 * categories, 1 the country selector, 2 add/replace activities, and any other value routine
 * sessions. The stored adapter is cast back by type, so the two must agree. Branches 0, 2 and
 * default subtract one to turn the row position into a list index, while the country branch uses
 * position directly.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CountrySelectorAdapter;
import app.calendar.AddReplaceAdapter;
import app.training.adapter.RoutineSessionAdapter;

import com.zalnerix.common.entities.api.training.addreplace.Activity;
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory;
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode;
import kotlin.jvm.internal.Intrinsics;


/**
 * Click listener passed down to lists of items to identify the position of the item that was clicked;
 * the [type] param selects the adapter that handles the click.
 */
public final class ListItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter holder;
    public final int position;
    public final int type;

    public ListItemClickListener(RecyclerView.Adapter holder, int position, int type) {
        this.type = type;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int position = this.position;
        RecyclerView.Adapter viewHolder = this.holder;
        switch (type) {
            case 0: {
                MyChatAdapter adapter = (MyChatAdapter) viewHolder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Row 1 maps to category 0, so the list index is position - 1.
                Object item = adapter.professionalCategories.get(position - 1);
                Intrinsics.checkNotNullExpressionValue(item, "professionalCategories[position - 1]");
                ProfessionalCategory professionalCategory = (ProfessionalCategory) item;
                adapter.delegate.showProfessionalCategory(professionalCategory);
                return;
            }
            case 1: {
                CountrySelectorAdapter adapter = (CountrySelectorAdapter) viewHolder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The new code is stored and the listener informed before any row is redrawn.
                adapter.selectedCountryCode = adapter.countries.get(position).getCountryCode();
                Object item = adapter.countries.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "listCountryCode[position]");
                adapter.listener.onCountrySelected((CountryPhoneCode) item);
                // The new row and the previously selected row are both refreshed, so the old
                // highlight clears. -1 means nothing was selected yet. selectedPosition is written
                // last so the previous value can still be read. Clicking the selected row
                // refreshes it twice.
                adapter.refreshItem(position);
                int previousPosition = adapter.selectedPosition;
                if (previousPosition != -1) {
                    adapter.refreshItem(previousPosition);
                }
                adapter.selectedPosition = position;
                return;
            }
            case 2: {
                AddReplaceAdapter adapter = (AddReplaceAdapter) viewHolder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Activities are read through the add/replace elements, with row n mapping to
                // activity n - 1.
                Object item = adapter.getElements().getActivitiesAndSports().getActivities().get(position - 1);
                Intrinsics.checkNotNullExpressionValue(item, "elementsToAddOrReplace.a….activities[position - 1]");
                Activity activity = (Activity) item;
                adapter.getFilterExerciseListener().onActivitySelected(activity);
                return;
            }
            default: {
                RoutineSessionAdapter adapter = (RoutineSessionAdapter) viewHolder;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The routine delegate receives the list index, position - 1, with no
                // selectability check unlike workout sessions.
                adapter.getActions().onPositionChanged(position - 1);
                return;
            }
        }
    }

}
