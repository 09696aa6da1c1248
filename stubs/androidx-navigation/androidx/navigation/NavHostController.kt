// Stand-in for AndroidX Navigation's NavHostController: the NavController that a NavHost owns.
package androidx.navigation

import android.content.Context

open class NavHostController(context: Context) : NavController(context) {
    // The NavHost composition that set the graph.
    internal var graphKey: Any? = null
}
