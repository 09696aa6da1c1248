// Stand-in for AndroidX Lifecycle: receives the values of a LiveData.
package androidx.lifecycle

fun interface Observer<T> {
    fun onChanged(value: T)
}
