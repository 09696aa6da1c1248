package launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import kotlin.system.exitProcess

/**
 * The program's start outside the tests: the app as a user sees it, hosted by Robolectric.
 * Steps (system property launch.steps, separated by ';'): `open:<activity class>`, `click:<id name>`,
 * `click:text=<text>`, `press:<id name or text=...>` (clicks the nearest view that takes clicks), `type:<id name>=<text>`, `back`. The screen is printed after the start and after each step.
 * Not matched by surefire's includes (*Test, Test*, *Tests, *TestCase).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        val screen = Screen.start(Class.forName(LAUNCHER_ACTIVITY))
        screen.print()
        System.getProperty("launch.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach {
            println("\n> $it")
            screen.step(it)
            screen.print()
        }
        screen.savePng(File(System.getProperty("launch.png", "target/screen.png")))
    }
}

const val LAUNCHER_ACTIVITY = "com.Zaltalin.TgApp.MainActivity"

/** The device is on a network with internet (Robolectric's default network has no capabilities). */
fun deviceOnline() {
    val manager = org.robolectric.RuntimeEnvironment.getApplication()
        .getSystemService(android.net.ConnectivityManager::class.java)
    val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/** Drives the app as a user would: starts activities the app asks for, clicks, types, prints what shows. */
class Screen private constructor(var activity: Activity) {
    companion object {
        fun start(cls: Class<*>, intent: Intent? = null): Screen {
            backend.ClubServer.start()
            deviceOnline()
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(cls as Class<Activity>, intent).setup()
            return Screen(controller.get()).also { it.settle() }
        }
    }

    /** Runs the main looper, then follows any activity the app started, as the system would. */
    fun settle() {
        repeat(20) {
            // Work that the app sent to other threads (server calls) posts its results back to the main looper.
            repeat(40) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
            val next = shadowOf(activity.application).nextStartedActivity ?: shadowOf(activity).nextStartedActivity ?: return
            val component = next.component
            if (component == null) {
                // A permission request is answered as a user who allows it; other outside intents are dropped.
                val request = shadowOf(activity).lastRequestedPermission
                if (next.action == "android.content.pm.action.REQUEST_PERMISSIONS" && request != null) {
                    shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
                    activity.onRequestPermissionsResult(
                        request.requestCode, request.requestedPermissions,
                        IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED }
                    )
                }
                return@repeat
            }
            val cls = try {
                Class.forName(component.className)
            } catch (e: ClassNotFoundException) {
                println("(the app started ${component.className}, which is not built yet)")
                notBuilt = component.className
                return
            }
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(cls as Class<Activity>, next).setup().get()
        }
    }

    /** The last activity the app started that is not compiled yet (it cannot be shown). */
    var notBuilt: String? = null

    fun step(step: String) {
        val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            "open" -> activity = Robolectric.buildActivity(
                @Suppress("UNCHECKED_CAST") (Class.forName(arg) as Class<Activity>)
            ).setup().get()
            "click" -> checkNotNull(findHereOrInDialog(arg)) { "nothing to click: $arg" }.performClick()
            "press" -> press(checkNotNull(findHereOrInDialog(arg)) { "nothing to press: $arg" })
            "type" -> {
                val (id, text) = arg.split('=', limit = 2)
                (checkNotNull(find(id)) { "no field: $id" } as EditText).setText(text)
            }
            "back" -> activity.onBackPressed()
            else -> error("unknown step: $step")
        }
        settle()
    }

    /** Clicks [view] as a finger on it would: the view itself or its nearest parent that takes clicks (a row around a label). */
    fun press(view: View) {
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    fun find(key: String, among: List<View> = views()): View? = among.firstOrNull {
        if (key.startsWith("text=")) (it as? TextView)?.text?.toString() == key.removePrefix("text=")
        else idName(it) == key
    }

    /** On the screen or, failing that, on the dialog showing over it, whose buttons a user presses too. */
    private fun findHereOrInDialog(key: String): View? =
        find(key) ?: org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { find(key, views(it.window!!.decorView)) }

    fun root(): View = activity.window.decorView

    fun views(v: View = root()): List<View> =
        if (!v.isShown) emptyList()
        else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    fun text(): String = buildString { dump(root(), 0, this) }

    fun print() = println("== ${activity.javaClass.name}\n" + text())

    private fun dump(v: View, depth: Int, out: StringBuilder) {
        if (!v.isShown) return
        val id = idName(v)
        val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        if (id != null || text != null) {
            out.append("  ".repeat(depth)).append(v.javaClass.simpleName)
            id?.let { out.append(" #").append(it) }
            text?.let { out.append(" \"").append(it).append('"') }
            out.append('\n')
        }
        (v as? ViewGroup)?.let { g -> for (i in 0 until g.childCount) dump(g.getChildAt(i), depth + 1, out) }
    }

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    fun savePng(file: File) {
        val root = root()
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("\nscreen saved to $file")
    }
}

fun main() {
    val result = JUnitCore.runClasses(LaunchApp::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
