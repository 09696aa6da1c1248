// Stand-in for AndroidX Navigation's NavInflater: reads a res/navigation graph through Resources.getXml.
package androidx.navigation

import android.content.Context
import android.content.res.XmlResourceParser
import android.os.Bundle
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

// Attributes are looked up by their local name (android:id, android:name, app:startDestination...).
internal class NavInflater(private val context: Context) {

    fun inflate(graphResId: Int): NavGraph {
        val parser = context.resources.getXml(graphResId)
        try {
            var type = parser.next()
            while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) type = parser.next()
            if (type != XmlPullParser.START_TAG) throw XmlPullParserException("No start tag found")
            val graph = inflateNode(parser)
            if (graph !is NavGraph) {
                throw IllegalArgumentException("Root element <${parser.name}> did not inflate into a NavGraph")
            }
            return graph
        } finally {
            parser.close()
        }
    }

    private fun inflateNode(parser: XmlResourceParser): NavDestination {
        val tag = parser.name
        val node = if (tag == "navigation") {
            NavGraph().also { it.startDestinationId = parser.ref("startDestination") }
        } else {
            // Any tag other than navigation becomes a plain NavDestination named after that tag;
            // the library takes the destination from the navigator registered for the tag and
            // throws if none is registered.
            NavDestination(tag).also { it.className = parser.text("name")?.let(::fullClassName) }
        }
        node.id = parser.ref("id")
        node.label = parser.label()
        val depth = parser.depth
        while (true) {
            val type = parser.next()
            if (type == XmlPullParser.END_DOCUMENT || (type == XmlPullParser.END_TAG && parser.depth <= depth)) break
            if (type != XmlPullParser.START_TAG || parser.depth != depth + 1) continue
            // Deep links are skipped here, whereas the library adds them to the node.
            when (parser.name) {
                "argument" -> parser.text("name")?.let { node.addArgument(it, inflateArgument(parser)) }
                "action" -> inflateAction(parser, node)
                "include" -> (node as? NavGraph)?.addDestination(inflate(parser.ref("graph")))
                "deepLink" -> Unit
                else -> (node as? NavGraph)?.addDestination(inflateNode(parser))
            }
        }
        return node
    }

    private fun inflateAction(parser: XmlResourceParser, node: NavDestination) {
        val id = parser.ref("id")
        // Animations and popUpToSaveState are not read, unlike the library's NavOptions.
        val options = NavOptions(
            popUpToId = parser.index("popUpTo")?.let { parser.getAttributeResourceValue(it, -1) } ?: -1,
            popUpToRoute = null,
            isPopUpToInclusive = parser.bool("popUpToInclusive"),
            shouldLaunchSingleTop = parser.bool("launchSingleTop"),
            shouldRestoreState = parser.bool("restoreState"),
        )
        val action = NavAction(parser.ref("destination"), options)
        val depth = parser.depth
        val defaults = Bundle()
        while (true) {
            val type = parser.next()
            if (type == XmlPullParser.END_DOCUMENT || (type == XmlPullParser.END_TAG && parser.depth <= depth)) break
            if (type == XmlPullParser.START_TAG && parser.name == "argument") {
                val name = parser.text("name") ?: continue
                inflateArgument(parser).putDefault(name, defaults)
            }
        }
        if (!defaults.isEmpty) action.defaultArguments = defaults
        node.putAction(id, action)
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateArgument(parser: XmlResourceParser): NavArgument {
        val nullable = parser.bool("nullable")
        val argType = parser.text("argType")
        var type = NavType.fromArgType(argType, context.packageName) as NavType<Any?>
        val index = parser.index("defaultValue") ?: return NavArgument(type, nullable, null, false)
        val reference = parser.getAttributeResourceValue(index, 0)
        val raw = parser.getAttributeValue(index)
        val value: Any? = when {
            raw == null || raw == "@null" || (raw.startsWith("@") && reference == 0) -> null
            type == NavType.ReferenceType -> reference
            reference != 0 && type == NavType.StringType -> context.getString(reference)
            argType != null -> type.parseValue(raw)
            else -> {
                // No argType: the type is inferred from the default value, as the library does.
                val inferred = listOf(NavType.IntType, NavType.LongType, NavType.FloatType, NavType.BoolType)
                    .firstOrNull { runCatching { it.parseValue(raw) }.isSuccess } ?: NavType.StringType
                type = inferred as NavType<Any?>
                inferred.parseValue(raw)
            }
        }
        return NavArgument(type, nullable, value, true)
    }

    private fun fullClassName(name: String) = if (name.startsWith(".")) context.packageName + name else name

    private fun XmlResourceParser.index(name: String): Int? =
        (0 until attributeCount).firstOrNull { getAttributeName(it) == name }

    private fun XmlResourceParser.ref(name: String): Int = index(name)?.let { getAttributeResourceValue(it, 0) } ?: 0

    private fun XmlResourceParser.text(name: String): String? = index(name)?.let { getAttributeValue(it) }

    private fun XmlResourceParser.bool(name: String): Boolean =
        index(name)?.let { getAttributeBooleanValue(it, false) } ?: false

    private fun XmlResourceParser.label(): CharSequence? {
        val index = index("label") ?: return null
        val reference = getAttributeResourceValue(index, 0)
        return if (reference != 0) context.getText(reference) else getAttributeValue(index)
    }
}
