// Stand-in for AndroidX Activity: launches contracts through startActivityForResult/requestPermissions and routes onActivityResult/onRequestPermissionsResult back to their callbacks.
package androidx.activity.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class ActivityResultRegistry internal constructor(private val activity: Activity) {
    private class Pending(val contract: ActivityResultContract<*, *>, val callback: ActivityResultCallback<*>)

    /**
     * This lives only in this instance, while AndroidX saves pending requests with the activity's
     * state.
     */
    private val pending = HashMap<Int, Pending>()
    private var nextCode = 0x1000

    fun <I, O> register(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I> = object : ActivityResultLauncher<I>() {
        override val contract: ActivityResultContract<I, *> = contract

        override fun launch(input: I, options: Bundle?) = launch(contract, input, callback, options)

        // This does nothing here, while AndroidX drops the registration so later results are not
        // delivered to it.
        override fun unregister() {}
    }

    fun <I, O> launch(contract: ActivityResultContract<I, O>, input: I, callback: ActivityResultCallback<O>, options: Bundle?) {
        val synchronous = contract.getSynchronousResult(activity, input)
        if (synchronous != null) {
            // This runs before launch returns, while AndroidX posts a synchronous result to the
            // main thread instead.
            callback.onActivityResult(synchronous.value)
            return
        }
        val code = nextCode++
        pending[code] = Pending(contract, callback)
        val intent = contract.createIntent(activity, input)
        if (intent.action == ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS) {
            val permissions = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS) ?: emptyArray()
            activity.requestPermissions(permissions, code)
        } else {
            activity.startActivityForResult(intent, code, options)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val entry = pending.remove(requestCode) ?: return false
        val contract = entry.contract as ActivityResultContract<Any?, Any?>
        (entry.callback as ActivityResultCallback<Any?>).onActivityResult(contract.parseResult(resultCode, data))
        return true
    }

    fun dispatchPermissions(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        if (!pending.containsKey(requestCode)) return false
        val data = Intent()
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults)
        return dispatchResult(requestCode, Activity.RESULT_OK, data)
    }
}
