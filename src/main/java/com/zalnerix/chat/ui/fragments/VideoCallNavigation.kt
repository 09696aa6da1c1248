package com.zalnerix.chat.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.navigation.NavController
import com.zalnerix.home.HomeActivity

/**
 * Leaves a call screen for the app's main screen, reusing it if it is already open; with
 * finishCurrent the activity hosting the call is closed as well.
 */
fun NavController.accessToMainActivity(finishCurrent: Boolean) {
    val activity = context.findActivity()
    val intent = Intent(context, HomeActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
    if (finishCurrent) activity?.finish()
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
