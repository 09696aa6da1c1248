/*
 * Describes whether a block dialog shows and whether it edits an existing block, with that block's
 * order and name.
 */
package workout.ui

// The primary constructor's order defines toString, equals and hashCode.
data class CreateAndEditBlockConfig private constructor(
    val showDialog: Boolean,
    val isEdition: Boolean,
    val orderToEdit: Int,
    val nameToEdit: String?
) {
    constructor(
        orderToEdit: Int,
        nameToEdit: String?,
        showDialog: Boolean,
        isEdition: Boolean
    ) : this(showDialog, isEdition, orderToEdit, nameToEdit)

    /**
     * A non-edit config: order -1 and no name.
     */
    constructor(showDialog: Boolean) : this(-1, null, showDialog, false)
}
