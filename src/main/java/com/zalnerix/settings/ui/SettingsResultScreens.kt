package com.zalnerix.settings.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import app.clicklisteners.ResultScreenFragment
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen

/** The settings requests' outcome screens (data download, account deletion): an error with [text]. */
fun FragmentActivity.showErrorEmailSend(text: String) =
    showSettingsResult(getString(R.string.txt_ops), text, LevelResultScreen.ERROR)

/** The success screen of a settings request, with [text] saying what happens next; [onAccept] runs on its button. */
fun FragmentActivity.showSuccessEmailSend(text: String, onAccept: (() -> Unit)? = null) =
    showSettingsResult(getString(R.string.txt_settings_result_done), text, LevelResultScreen.SUCCESS, onAccept)

private fun FragmentActivity.showSettingsResult(title: String, text: String, level: LevelResultScreen, onAccept: (() -> Unit)? = null) {
    val data = ResultData(title = title, text1 = text, textButton1 = getString(R.string.btn_txt_accept),
        listener1 = onAccept?.let { accept -> ResultScreenFragment.ConfirmCallback { accept() } })
    data.type = TypeResultScreen.DOUBLE_TEXT
    data.level = level
    ResultScreenFragment().also { it.resultData = data }.show(supportFragmentManager, "SETTINGS_RESULT")
}

/** Closes the soft keyboard of the view that has the focus, if any. */
fun FragmentActivity.hideSoftKeyboard() {
    val focused = currentFocus ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focused.windowToken, 0)
}
