/*
 * Derives a route pattern from a base route and named arguments. It fills that pattern with
 * JSON-encoded values and exposes the arguments as navArgument entries.
 */
package app.navigation

import android.net.Uri
import androidx.navigation.navArgument
import com.google.gson.Gson

open class NavRoute(
    val route: String,
    val navArgs: List<NamedNavArg> = emptyList(),
) {

    val isPathWithArgs: Boolean = false

    val routePattern: String

    init {
        val args = navArgs.map { navArg: NamedNavArg ->
            if (isPathWithArgs) "${navArg.name}={${navArg.name}}"
            else "{${navArg.name}}"
        }

        // isPathWithArgs is always false, so the else branch runs; for example, route "detail"
        // with args a and b gives "{a}/{b}/detail".
        routePattern = if (isPathWithArgs) {
            val separator = if (navArgs.isEmpty()) "" else "?"
            args.subList(1, args.size).plus("$route$separator${args.firstOrNull() ?: ""}")
                .joinToString("&")
        } else {
            args.plus(route).joinToString("/")
        }
    }

    fun <T> buildRoute(vararg args: T): String {
        var route = routePattern

        // Values are matched to arguments by position, and each is turned into JSON and then
        // URI-encoded. Passing fewer values than arguments throws on the array index.
        navArgs.forEachIndexed { index, arg ->
            val argPattern = "{${arg.name}}"
            route = route.replace(
                argPattern, Uri.encode(Gson().toJson(args[index]), "utf-8")
            )
        }
        return route
    }

    val namedNavArgs = navArgs.map {
        navArgument(it.name) { type = it.navType }
    }
}
