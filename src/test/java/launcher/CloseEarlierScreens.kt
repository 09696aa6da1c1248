package launcher

import android.view.ViewRootImpl
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each test, before the app starts: stops the Koin that the last test's App started (each App starts its own),
 * puts the server stand-in back to its seed data, and takes down the windows of the activities that earlier tests left
 * open: their views would otherwise go on laying out (and binding late server answers) inside the next test.
 */
class CloseEarlierScreens : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        org.koin.core.context.stopKoin()
        backend.ClubServer.reset()
        val monitor = try { ActivityLifecycleMonitorRegistry.getInstance() } catch (e: IllegalStateException) { return }
        val die = ViewRootImpl::class.java.getDeclaredMethod("die", Boolean::class.java).apply { isAccessible = true }
        Stage.values().filter { it != Stage.DESTROYED }.flatMap { monitor.getActivitiesInStage(it) }.forEach { activity ->
            // A window already taken down (or never shown) refuses; it draws nothing anyway.
            activity.window?.peekDecorView()?.viewRootImpl?.let { runCatching { die.invoke(it, true) } }
        }
    }
}
