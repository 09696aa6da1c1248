// Stand-in for Accompanist Permissions: a permission's status read from the context, requested through the activity's result registry.
package com.google.accompanist.permissions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@RequiresOptIn
annotation class ExperimentalPermissionsApi

@ExperimentalPermissionsApi
sealed interface PermissionStatus {
    object Granted : PermissionStatus

    data class Denied(val shouldShowRationale: Boolean) : PermissionStatus
}

@ExperimentalPermissionsApi
val PermissionStatus.isGranted: Boolean
    get() = this == PermissionStatus.Granted

@ExperimentalPermissionsApi
interface PermissionState {
    val permission: String
    val status: PermissionStatus

    fun launchPermissionRequest()
}

@ExperimentalPermissionsApi
private class ContextPermissionState(
    override val permission: String,
    private val context: Context,
    private val onPermissionResult: (Boolean) -> Unit,
) : PermissionState {
    private val current = mutableStateOf(read())

    override val status: PermissionStatus
        get() = current.value

    private fun activity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    private fun read(): PermissionStatus =
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) PermissionStatus.Granted
        else PermissionStatus.Denied(activity()?.shouldShowRequestPermissionRationale(permission) ?: false)

    override fun launchPermissionRequest() {
        // Here, without a ComponentActivity in the context chain, the request is silently skipped,
        // and the status is read again only after a request's result. Accompanist fails when it
        // finds no activity, and it also refreshes the status whenever the lifecycle resumes.
        val activity = activity() as? ComponentActivity ?: return
        activity.activityResultRegistry.register(ActivityResultContracts.RequestPermission()) { granted ->
            current.value = read()
            onPermissionResult(granted)
        }.launch(permission)
    }
}

@ExperimentalPermissionsApi
@Composable
fun rememberPermissionState(permission: String, onPermissionResult: (Boolean) -> Unit = {}): PermissionState {
    val context = LocalContext.current
    return remember(permission) { ContextPermissionState(permission, context, onPermissionResult) }
}
