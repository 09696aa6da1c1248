package launcher

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.os.Parcel
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import android.widget.TimePicker
import com.google.android.material.slider.Slider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowLooper.shadowMainLooper
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The program's start outside the tests: the app as a user sees it, hosted by Robolectric.
 * Steps (system property launch.steps, separated by ';'; README.md's "Start" lists them) act on the views that show,
 * the topmost window first. The screen is printed after the start and after each step. launch.screen gives the
 * device's qualifiers (`large`: a tablet).
 * Not matched by surefire's includes (*Test, Test*, *Tests, *TestCase).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        System.getProperty("launch.screen").orEmpty().takeIf { it.isNotBlank() }?.let { RuntimeEnvironment.setQualifiers(it) }
        Screen.asPhone = true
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
        /** Set by the start: the member's phone, whose clock runs, whose dialogs show over the activity and whose back returns. */
        var asPhone = false

        fun start(cls: Class<*>, intent: Intent? = null): Screen {
            backend.ClubServer.start()
            deviceOnline()
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(cls as Class<Activity>, intent).setup()
            return Screen(controller.get()).also { it.stack += controller; it.settle() }
        }
    }

    /** The activities the member went through, the shown one last (on the phone only). */
    private val stack = mutableListOf<ActivityController<Activity>>()

    @Suppress("UNCHECKED_CAST")
    private fun show(cls: Class<*>, intent: Intent?) {
        // As the system does, the activity gets the intent through a parcel: its extras are copies, not the caller's objects.
        val controller = Robolectric.buildActivity(cls as Class<Activity>, intent?.let { parcelled(it) })
        // A new task cleared: the activities beneath go (the sign-up's steps once the start takes the new member on).
        if (asPhone && intent != null && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.toList().forEach { close(it) }
        if (asPhone) stack.lastOrNull()?.takeIf { it !in waiting }?.let { if (it.get().isFinishing) close(it) else it.pause().stop() }
        // One started just before this one (home, then the assistant over it) waits beneath it, created once it comes to the front.
        shadowOf(activity.application).peekNextStartedActivity()?.component?.let { waiting += Robolectric.buildActivity(
            Class.forName(it.className) as Class<Activity>, parcelled(shadowOf(activity.application).nextStartedActivity)).also { c -> stack += c } }
        activity = controller.setup().get()
        stack += controller
    }

    private fun parcelled(intent: Intent): Intent = Parcel.obtain().run {
        intent.writeToParcel(this, 0)
        setDataPosition(0)
        Intent.CREATOR.createFromParcel(this).also { recycle() }
    }

    /** Activities on the stack not created yet. */
    private val waiting = mutableSetOf<ActivityController<Activity>>()

    private fun close(controller: ActivityController<Activity>) {
        stack -= controller
        if (!waiting.remove(controller)) controller.pause().stop().destroy()
    }

    /** After the shown activity finished: the one beneath comes back with the finished one's result, as on a phone. */
    private fun returned(): Boolean {
        val finished = stack.lastOrNull()?.get()?.takeIf { asPhone && it.isFinishing && stack.size > 1 } ?: return false
        stack.filter { it.get().isFinishing }.forEach { close(it) }
        val created = !waiting.remove(stack.last())
        val beneath = if (created) stack.last().restart() else stack.last().create().start().postCreate(null)
        runCatching { shadowOf(beneath.get()).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent) }
        activity = beneath.resume().also { if (!created) it.visible() }.get()
        println("(${finished.javaClass.simpleName} closed, back on ${activity.javaClass.simpleName})")
        return true
    }

    /** Runs the main looper, then follows any activity the app started, as the system would. */
    fun settle() {
        repeat(20) {
            // Work that the app sent to other threads (server calls) posts its results back to the main looper;
            // on the phone the clock moves on by the time waited, so delayed work runs.
            repeat(40) { if (asPhone) shadowMainLooper().idleFor(Duration.ofMillis(50)) else ShadowLooper.idleMainLooper(); Thread.sleep(50) }
            val next = shadowOf(activity.application).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
                ?: if (returned()) return@repeat else return
            val component = next.component
            if (component == null) {
                // A permission request is answered as a user who allows it; another app's intent is printed, as sent.
                val request = shadowOf(activity).lastRequestedPermission
                if (next.action == "android.content.pm.action.REQUEST_PERMISSIONS" && request != null) {
                    shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
                    activity.onRequestPermissionsResult(
                        request.requestCode, request.requestedPermissions,
                        IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED }
                    )
                } else println("(the app handed on ${handed(next)})")
                return@repeat
            }
            val cls = try {
                Class.forName(component.className)
            } catch (e: ClassNotFoundException) {
                println("(the app started ${component.className}, which is not built yet)")
                notBuilt = component.className
                return
            }
            show(cls, next)
        }
    }

    /** An intent for another app: its action, data, type, package and extras (an intent among them, as a chooser's, likewise). */
    private fun handed(intent: Intent): String = listOfNotNull(intent.action, intent.dataString?.let { "data=$it" },
        intent.type?.let { "type=$it" }, intent.`package`?.let { "package=$it" }).joinToString(" ") +
        (intent.extras?.let { b -> b.keySet().joinToString(", ", " {", "}") { k -> "$k=" + b.get(k).let { v ->
            when (v) { is Intent -> "[${handed(v)}]"; is Array<*> -> v.contentToString(); else -> v } } } } ?: "")

    /** The last activity the app started that is not compiled yet (it cannot be shown). */
    var notBuilt: String? = null

    fun step(step: String) {
        val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        // A value follows its view's key after '=' (a key text=..., hint=... or icon=... has its own '=').
        val cut = arg.indexOf('=', if (listOf("text=", "hint=", "icon=").any { arg.startsWith(it) }) 5 else 0)
        val (key, value) = if (cut < 0) arg to "" else arg.substring(0, cut) to arg.substring(cut + 1)
        when (verb) {
            "open" -> show(Class.forName(arg), null)
            // On the phone a finger on a view that is not enabled does nothing.
            "click" -> view(arg).let { if (asPhone && !it.isEnabled) println("($arg is not enabled)") else it.performClick() }
            "press" -> press(view(arg))
            "type" -> type(field(key), value.replace("\$mail", mailText))
            "hold" -> generateSequence(view(arg)) { it.parent as? View }.first { it.isLongClickable }.performLongClick()
            "swipe" -> swipe(view(key), value)
            "set" -> set(view(key), value)
            "back" -> back()
            "answer" -> answer(arg)
            "mail" -> mail(arg)
            else -> error("unknown step: $step")
        }
        settle()
    }

    /** The other app answers the last request the app handed out (picker, camera): with the picture file [arg], or `cancel`. */
    private fun answer(arg: String) {
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }.lastOrNull {
            it.intent.component == null && it.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS"
        } ?: error("no outside request to answer")
        val picture = File(arg).takeIf { arg != "cancel" }
        val output = request.intent.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)
        val data = when {
            picture == null -> null
            output != null -> null.also { picture.copyTo(File(output.path!!), overwrite = true) } // the camera writes its photo where asked
            else -> Intent().setData(android.net.Uri.fromFile(picture.copyTo(File(activity.cacheDir, picture.name), overwrite = true)))
        }
        println("(${request.intent.action} answered: ${if (picture == null) "cancelled" else arg})")
        shadowOf(activity).receiveResult(request.intent, if (picture == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
    }

    /** What the last `mail:` step read; a later `type:` types it for `$mail`. */
    private var mailText = ""

    /** The member reads the newest mail to [address]: it is printed, and its link is followed as the member's browser does. */
    private fun mail(address: String) {
        val mail = backend.ClubServer.data.outbox.last { it.to.equals(address, ignoreCase = true) }
        mailText = mail.text
        println("(mail to ${mail.to}: ${mail.subject}\n${mail.text})")
        if (mail.text.startsWith("http")) (java.net.URL(mail.text).openConnection() as java.net.HttpURLConnection).run {
            println("(the browser shows: $responseCode ${(errorStream ?: inputStream).bufferedReader().readText()})")
        }
    }

    /** Clicks [view] as a finger on it would: the view itself or its nearest parent that takes clicks (a row around a label), or its row in a list, unless turned off. */
    fun press(view: View) {
        val at = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() || it.parent is AdapterView<*> || asPhone && !it.isEnabled }
        val list = at.parent as? AdapterView<*>
        if (!at.isEnabled) println("(what takes the press is not enabled)")
        else if (list == null || at.hasOnClickListeners()) at.performClick()
        else list.getPositionForView(at).let { list.performItemClick(at, it, list.getItemIdAtPosition(it)) }
    }

    private fun view(key: String): View = checkNotNull(find(key)) { "nothing shows $key" }

    /** The field [key] names: the view itself, or the first field in or after it (its label or input layout). */
    private fun field(key: String): EditText = view(key).let { at ->
        at as? EditText ?: views(at.rootView).dropWhile { it !== at }.filterIsInstance<EditText>().first()
    }

    /**
     * Types [text] into [field] as a phone's keyboard does: committed through the field's input connection in place of
     * what it held, which clears an error on it that the typing does not set again. A field that takes no keyboard
     * (turned off, or a picker's) gets the text set.
     */
    private fun type(field: EditText, text: String) {
        val keyboard = field.onCreateInputConnection(EditorInfo()) ?: return field.setText(text)
        keyboard.setSelection(0, field.length())
        keyboard.commitText(text, 1)
    }

    /** The back key: the topmost dialog or pop-up takes it, else the activity. */
    private fun back() {
        val top = windows().last()
        if (top === root()) activity.onBackPressed()
        else listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
    }

    /** A finger drawn from [view]'s middle towards [direction] (left, right, up, down) across 40% of its window, as a touch. */
    private fun swipe(view: View, direction: String) {
        val (dx, dy) = mapOf("left" to (-1 to 0), "right" to (1 to 0), "up" to (0 to -1), "down" to (0 to 1))[direction]
            ?: error("no direction: $direction")
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val (window, down) = view.rootView to SystemClock.uptimeMillis()
        fun touch(action: Int, part: Float) = window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
            at[0] + view.width / 2f + 0.4f * dx * part * window.width, at[1] + view.height / 2f + 0.4f * dy * part * window.height, 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it / 10f) }
        touch(MotionEvent.ACTION_UP, 1f)
    }

    /** Moves a picker or slider to [value] as a finger would: a date (yyyy-mm-dd), a time (hh:mm) or a number. */
    private fun set(view: View, value: String) {
        when (view) {
            is DatePicker -> value.split('-').map { it.toInt() }.let { (y, m, d) -> view.updateDate(y, m - 1, d) }
            is TimePicker -> value.split(':').map { it.toInt() }.let { (h, m) -> view.hour = h; view.minute = m }
            is Slider -> view.value = value.toFloat()
            is SeekBar -> view.progress = value.toInt()
            is NumberPicker -> NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
                .apply { isAccessible = true }.invoke(view, value.toInt(), true)
            else -> error("${view.javaClass.simpleName} takes no value")
        }
    }

    /** The view shown with id name, text=..., hint=... or icon=<drawable name>; with #n at the end, the n-th of them. The topmost window is searched first. */
    fun find(key: String): View? {
        val (k, n) = Regex("(.*)#(\\d+)").matchEntire(key)?.destructured?.let { (k, n) -> k to n.toInt() } ?: (key to 1)
        return windows().reversed().flatMap { views(it) }.filter {
            when {
                k.startsWith("text=") -> (it as? TextView)?.text?.toString() == k.removePrefix("text=")
                k.startsWith("hint=") -> (it as? TextView)?.hint?.toString() == k.removePrefix("hint=")
                k.startsWith("icon=") -> icon(it) == k.removePrefix("icon=")
                else -> idName(it) == k
            }
        }.getOrNull(n - 1)
    }

    fun root(): View = activity.window.decorView

    /** The app's windows over the activity on the phone: its own first, then each dialog, sheet or pop-up above it. */
    fun windows(): List<View> = listOf(root()) + if (!asPhone) emptyList() else WindowManagerGlobal.getInstance().windowViews
        .filter { w -> w !== root() && w.isShown && generateSequence(w.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } }

    fun views(v: View = root()): List<View> =
        if (!v.isShown) emptyList()
        else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    fun text(): String = buildString { dump(root(), 0, this) }

    fun print() = println("== ${activity.javaClass.name}${if (activity.isFinishing) " (closed)" else ""}\n" +
        windows().joinToString("-- over it:\n") { w -> buildString { dump(w, 0, this) } })

    private fun dump(v: View, depth: Int, out: StringBuilder) {
        if (!v.isShown) return
        val id = idName(v)
        // A web page shows its address (the page itself is not loaded here).
        val text = ((v as? TextView)?.text?.toString() ?: (v as? android.webkit.WebView)?.url)?.takeIf { it.isNotEmpty() }
        val hint = (v as? EditText)?.hint?.toString()?.takeIf { text == null && it.isNotEmpty() }
        val icon = icon(v)
        if (id != null || text != null || hint != null || icon != null) {
            out.append("  ".repeat(depth)).append(v.javaClass.simpleName)
            id?.let { out.append(" #").append(it) }
            icon?.let { out.append(" [").append(it).append(']') }
            text?.let { out.append(" \"").append(it).append('"') }
            hint?.let { out.append(" hint \"").append(it).append('"') }
            // A field's own error (setError), drawn on a phone as an icon with the text beside it.
            (v as? TextView)?.error?.let { out.append(" error \"").append(it).append('"') }
            out.append('\n')
        }
        (v as? ViewGroup)?.let { g -> for (i in 0 until g.childCount) dump(g.getChildAt(i), depth + 1, out) }
    }

    /** The drawable name of the icon an image view shows (as given by its resource id). */
    private fun icon(v: View): String? = (v as? ImageView)?.drawable?.let { d ->
        runCatching { v.resources.getResourceEntryName(shadowOf(d).createdFromResId) }.getOrNull() }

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
