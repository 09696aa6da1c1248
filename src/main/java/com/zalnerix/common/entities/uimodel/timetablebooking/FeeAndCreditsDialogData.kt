/*
 * Title, message, error code and two optional action labels for a dialog; listener returns
 * dialogCallbacks.
 */
package com.zalnerix.common.entities.uimodel.timetablebooking

import app.clicklisteners.DialogCallbacks

data class FeeAndCreditsDialogData(
    val title: String,
    val message: String?,
    val errorCode: Int,
    val actionCredits: String? = null,
    val actionFee: String? = null,
    val dialogCallbacks: DialogCallbacks? = null
) {
    val listener: DialogCallbacks? get() = dialogCallbacks
}
