// Stand-in for AndroidX Activity Compose: rememberLauncherForActivityResult registers a contract with the hosting activity's registry.
package androidx.activity.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ActivityResultLauncher<I> {
    val context = LocalContext.current
    // The latest onResult of each composition receives the result.
    val currentOnResult = rememberUpdatedState(onResult)
    return remember {
        var activity: Context? = context
        while (activity !is ComponentActivity) activity = (activity as ContextWrapper).baseContext
        activity.activityResultRegistry.register(contract) { currentOnResult.value(it) }
    }
}
