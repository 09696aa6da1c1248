/*
 * Lists the actions a workout menu can offer, each pairing a string resource for its label with a
 * drawable resource for its icon. ShowActionMenu resolves both ids to draw one button per action,
 * and the WorkoutActionsProvider action sets pick which entries appear and whether each is
 * enabled.
 */
package app.ui.workoutlist

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.proyecto.zapopanalcubo.R

enum class WorkoutAction(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int
) {
    CREATE_SUPER_SERIES(R.string.txt_create_superset, R.drawable.ic_link_circuit),
    CREATE_BLOCK(R.string.txt_create_a_block_laber, R.drawable.ic_drag_handle),
    VALIDATE(R.string.btn_txt_validate, R.drawable.ic_check),
    VALIDATE_MULTIPLE(R.string.btn_txt_validate_multiple_exercises, R.drawable.ic_check),
    /**
     * CANCEL, CANCEL_MULTIPLE, CANCEL_EXERCISE and CANCEL_SESSION all share ic_close, so only
     * their labels tell them apart in a menu.
     */
    CANCEL(R.string.btn_txt_cancel, R.drawable.ic_close),
    CANCEL_MULTIPLE(R.string.btn_txt_cancel_multiple_exercises, R.drawable.ic_close),
    CANCEL_EXERCISE(R.string.txt_cancel_exercise, R.drawable.ic_close),
    ADD_FAVORITE(R.string.txt_btn_add_favorites, R.drawable.ic_heart),
    DELETE(R.string.btn_txt_delete, R.drawable.ic_delete_empty),
    DELETE_MULTIPLE(R.string.btn_txt_delete_multiple_exercises, R.drawable.ic_delete_empty),
    SHOW_DETAILS(R.string.txt_show_details, R.drawable.ic_visibitity),
    REPLACE(R.string.btn_txt_replace, R.drawable.ic_replace),
    EDIT(R.string.bin_txt_edit, R.drawable.ic_edit),
    ADD_TO_MY_WORKOUTS(R.string.btn_txt_add_to_my_workouts, R.drawable.ic_save),
    UNDO(R.string.txt_undo, R.drawable.ic_change_center),
    REORDER(R.string.txt_reorder, R.drawable.ic_reorder),
    TIMER_CONTROL(R.string.btn_txt_time_control, R.drawable.ic_timer),
    ADD_SERIE(R.string.txt_add_series, R.drawable.ic_add),
    ADD_EXERCISE(R.string.btn_txt_add_exercice, R.drawable.ic_add),
    CANCEL_SESSION(R.string.txt_cancel_session, R.drawable.ic_close),
    /**
     * Entries of the see-workout and booking sheets' exercise, superserie and block menus.
     */
    MARK_AS_COMPLETED(R.string.txt_mark_as_completed, R.drawable.ic_check),
    /**
     * These reuse the icons of REPLACE and CREATE_SUPER_SERIES, so only the labels set them apart.
     */
    MOVE_TO_NEW_EXERCISE(R.string.txt_move_to_new_exercise, R.drawable.ic_replace),
    MOVE_TO_NEW_SUPERSERIE(R.string.txt_move_to_new_superserie, R.drawable.ic_link_circuit),
    RENAME(R.string.txt_rename, R.drawable.ic_edit)
}
