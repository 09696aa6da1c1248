package com.zalnerix.login.fragment

import androidx.fragment.app.Fragment
import app.clicklisteners.InfoDialog
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel

/** The sign-up steps' explanation of why the member's data is asked for. */
internal fun Fragment.showRequestedDataInfo() {
    InfoDialog().also {
        it.infoData = InfoDataModel(getString(R.string.txt_information_label), getString(R.string.txt_requested_data),
            getString(R.string.txt_requested_data_explain), getString(R.string.txt_i_understand))
    }.show(childFragmentManager, "INFO_DATA_REQUEST")
}
