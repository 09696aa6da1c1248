/*
 * Renders the save-to-my-workouts screen with a shared view model, forwarding four callbacks
 * unchanged. Back goes to onCloseActivity and saving calls onClickSaved. Permission requests and
 * photo-source requests go to onRequestPermissions and onOpenLoadPhoto, carrying a
 * PhotoPermissionStatus or a PhotoSourceAction.
 */
package app.workout.exercise

import androidx.compose.runtime.Composable
import app.support.PhotoPermissionStatus
import app.workout.ui4.PhotoSourceAction
import app.workout.ui4.SaveToMyWorkoutsScreen
import workout.viewmodel.SaveToMyWorkoutsViewModel
import androidx.navigation.NavBackStackEntry

class SaveToMyWorkoutsDestination(
    private val saveViewModel: SaveToMyWorkoutsViewModel,
    private val onCloseActivity: () -> Unit,
    private val onClickSaved: () -> Unit,
    private val onRequestPermissions: (status: PhotoPermissionStatus) -> Unit,
    private val onOpenLoadPhoto: (photoAction: PhotoSourceAction) -> Unit,
) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        SaveToMyWorkoutsScreen(
            saveToMyWorkoutsViewModel = saveViewModel,
            onBackPressed = onCloseActivity,
            onClickSaved = onClickSaved,
            openRequestPermissions = onRequestPermissions,
            openLoadPhoto = onOpenLoadPhoto
        )
    }
}
