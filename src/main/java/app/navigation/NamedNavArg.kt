/*
 * Pairs a navigation argument name with its NavType.
 */
package app.navigation

import androidx.navigation.NavType

class NamedNavArg(val name: String, val navType: NavType<*>)
