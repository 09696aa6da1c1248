// Stand-in for AndroidX Activity: receives the parsed result of a launched contract.
package androidx.activity.result

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}
