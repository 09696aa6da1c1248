// Stand-in for AndroidX MultiDex: the application base class that installs secondary dex files.
package androidx.multidex

import android.app.Application
import android.content.Context

open class MultiDexApplication : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}
