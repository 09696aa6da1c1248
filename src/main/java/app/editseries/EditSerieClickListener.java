/*
 * Click handler that reports one EditSerie to a SerieEditorListener, as an update or as an
 * addition depending on the flag fixed at construction.
 */
package app.editseries;

import android.view.View;

import app.workout.callbacks.SerieEditorListener;

import com.zalnerix.common.entities.api.training.series.EditSerie;

public final class EditSerieClickListener implements View.OnClickListener {

    public final boolean isEdit;
    public final SerieEditorListener actions;
    public final EditSerie editSerie;

    public EditSerieClickListener(boolean isEdit, SerieEditorListener actions, EditSerie editSerie) {
        this.isEdit = isEdit;
        this.actions = actions;
        this.editSerie = editSerie;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Exactly one callback runs per click, and the same EditSerie object is passed on every
        // click.
        if (this.isEdit) {
            this.actions.onSerieUpdated(this.editSerie);
        } else {
            this.actions.onSerieAdded(this.editSerie);
        }
    }
}
