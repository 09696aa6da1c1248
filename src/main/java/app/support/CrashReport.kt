package app.support

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Records a non-fatal exception in the crash reports, with the given fields as the report's custom keys. */
fun recordException(e: Throwable, keys: Map<String, *>?) {
    val crashlytics = FirebaseCrashlytics.getInstance()
    keys?.forEach { (key, value) -> crashlytics.setCustomKey(key, value.toString()) }
    crashlytics.recordException(e)
}
