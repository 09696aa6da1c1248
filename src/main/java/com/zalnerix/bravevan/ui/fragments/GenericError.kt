package com.zalnerix.bravevan.ui.fragments

import androidx.fragment.app.Fragment
import app.clicklisteners.ResultScreenFragment
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen

/** The error screen shown when a request of this screen failed: try again later, one button to close. */
internal fun Fragment.showGenericError() {
    // Built outside the dialog's apply: there getString would be the new, not yet attached, dialog's.
    val error = ResultData().apply {
        title = getString(R.string.txt_ops)
        subtitle = getString(R.string.txt_something_didnt_go_well)
        text1 = getString(R.string.msg_impossible_to_perform_the_action)
        textButton1 = getString(R.string.btn_txt_it_is_understood)
        type = TypeResultScreen.DOUBLE_TEXT
        level = LevelResultScreen.ERROR
    }
    ResultScreenFragment().apply { resultData = error }.show(childFragmentManager, "GENERIC_ERROR")
}
