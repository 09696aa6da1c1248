/*
 * Stores a favorites checkbox state in the header's shared data list and passes it to the header
 * holder's listener as the favorite filter.
 */
package booking.ui;

import android.widget.CompoundButton;

import java.util.ArrayList;

public final class FavoriteCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ArrayList auxData;
    public final HeaderViewHolder owner;

    public FavoriteCheckChangeListener(HeaderViewHolder headerViewHolder, ArrayList arrayList) {
        this.auxData = arrayList;
        this.owner = headerViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ArrayList arrayList = this.auxData;
        HeaderViewHolder headerViewHolder = this.owner;
        ((HeaderAuxData) arrayList.get(0)).setCheckedFavorite(isChecked);
        // The filter value is read back from the stored data, so the listener receives whatever
        // HeaderAuxData now holds.
        boolean checkedFavorite = ((HeaderAuxData) arrayList.get(0)).isCheckedFavorite();
        headerViewHolder.getListener().setFavoriteFilter(checkedFavorite);
    }
}
