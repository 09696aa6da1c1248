// Stand-in for AndroidX Navigation's NavDestination, NavAction and NavArgument: a node of a navigation graph.
package androidx.navigation

import android.net.Uri
import android.os.Bundle

class NavAction(val destinationId: Int, var navOptions: NavOptions? = null, var defaultArguments: Bundle? = null)

/**
 * Unlike the library, no check rejects isNullable on a type that does not allow null.
 */
class NavArgument(val type: NavType<Any?>, val isNullable: Boolean, val defaultValue: Any?, val isDefaultValuePresent: Boolean) {
    internal fun putDefault(name: String, bundle: Bundle) {
        if (isDefaultValuePresent) type.put(bundle, name, defaultValue)
    }
}

open class NavDestination(val navigatorName: String) {
    var id: Int = 0
    var label: CharSequence? = null
    var parent: NavGraph? = null
        internal set

    // Class name of a fragment, dialog or activity destination.
    var className: String? = null
    internal var content: Any? = null

    /**
     * Here the id follows the route only while it is 0, and a null route keeps the old id; the
     * library's setter always overwrites the id, with 0 for null.
     */
    var route: String? = null
        set(value) {
            field = value
            routeRegex = value?.let { pattern ->
                Regex(pattern.split("/").joinToString("/") { part ->
                    if (part.startsWith("{") && part.endsWith("}")) "([^/]*)" else Regex.escape(part)
                })
            }
            if (value != null && id == 0) id = ("android-app://androidx.navigation/$value").hashCode()
        }
    private var routeRegex: Regex? = null

    private val actions = HashMap<Int, NavAction>()
    val arguments = LinkedHashMap<String, NavArgument>()

    fun getAction(id: Int): NavAction? = actions[id] ?: parent?.getAction(id)

    fun putAction(actionId: Int, action: NavAction) {
        actions[actionId] = action
    }

    fun addArgument(argumentName: String, argument: NavArgument) {
        arguments[argumentName] = argument
    }

    internal fun addInDefaultArgs(args: Bundle?): Bundle? {
        if (args == null && arguments.values.none { it.isDefaultValuePresent }) return null
        val merged = Bundle()
        for ((name, argument) in arguments) argument.putDefault(name, merged)
        if (args != null) merged.putAll(args)
        return merged
    }

    // Reads the arguments of a concrete route such as "%22x%22/home" against the pattern "{a}/home".
    internal fun matchRoute(concrete: String): Bundle? {
        val pattern = route ?: return null
        if (pattern == concrete) return Bundle()
        val match = routeRegex?.matchEntire(concrete) ?: return null
        val names = Regex("\\{([^}]*)\\}").findAll(pattern).map { it.groupValues[1] }.toList()
        val bundle = Bundle()
        names.forEachIndexed { index, name ->
            val value = Uri.decode(match.groupValues[index + 1])
            @Suppress("UNCHECKED_CAST")
            val type = arguments[name]?.type ?: NavType.StringType as NavType<Any?>
            type.put(bundle, name, type.parseValue(value))
        }
        return bundle
    }

    override fun toString(): String = "${javaClass.simpleName}(id=0x${Integer.toHexString(id)} route=$route class=$className)"
}
