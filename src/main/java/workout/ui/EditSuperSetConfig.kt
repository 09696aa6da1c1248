/*
 * Dialog state for editing a super set; orderToEdit defaults to -1.
 */
package workout.ui

data class EditSuperSetConfig(
    val showDialog: Boolean = false,
    val orderToEdit: Int = -1,
    val name: String? = null,
    val numLaps: Int = 0,
    val restTime: Int = 0,
)
