/*
 * Mutable, all-optional contents of an info dialog: three texts, a button label and an
 * InfoListener.
 */
package com.zalnerix.common.entities.uimodel.commons

import app.clicklisteners.InfoDialog

data class InfoDataModel(
    var title: String? = null,
    var subtitle: String? = null,
    var message: String? = null,
    var textButton: String? = null,
    var listener: InfoDialog.InfoListener? = null
)
