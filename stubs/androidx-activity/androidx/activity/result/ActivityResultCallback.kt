// Stand-in for AndroidX Activity: receives the parsed result of a launched contract.
package androidx.activity.result

fun interface ActivityResultCallback<in O> {
    fun onActivityResult(result: O)
}
