// Stand-in for AndroidX Lifecycle: a Lifecycle that an owner drives and that tells its observers.
package androidx.lifecycle

/**
 * Unlike AndroidX's default registry, this stub does not require the main thread.
 */
class LifecycleRegistry(provider: LifecycleOwner) : Lifecycle() {
    private val owner = provider
    private val observers = LinkedHashMap<LifecycleObserver, State>()
    private var state = State.INITIALIZED

    override var currentState: State
        get() = state
        set(value) = moveTo(value)

    fun handleLifecycleEvent(event: Lifecycle.Event) = moveTo(event.targetState)

    override fun addObserver(observer: LifecycleObserver) {
        if (observers.containsKey(observer)) return
        observers[observer] = if (state == State.DESTROYED) State.DESTROYED else State.INITIALIZED
        sync(observer)
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    private fun moveTo(next: State) {
        if (state == next) return
        state = next
        // On a move down, AndroidX tells the newest observer first, while this loop goes oldest
        // first either way.
        for (observer in observers.keys.toList()) sync(observer)
    }

    private fun sync(observer: LifecycleObserver) {
        while (true) {
            val at = observers[observer] ?: return
            val event = when {
                at < state -> Event.upFrom(at)
                at > state -> Event.downFrom(at)
                else -> null
            } ?: return
            observers[observer] = event.targetState
            dispatch(observer, event)
        }
    }

    private fun dispatch(observer: LifecycleObserver, event: Event) {
        if (observer is DefaultLifecycleObserver) {
            when (event) {
                Event.ON_CREATE -> observer.onCreate(owner)
                Event.ON_START -> observer.onStart(owner)
                Event.ON_RESUME -> observer.onResume(owner)
                Event.ON_PAUSE -> observer.onPause(owner)
                Event.ON_STOP -> observer.onStop(owner)
                Event.ON_DESTROY -> observer.onDestroy(owner)
                Event.ON_ANY -> {}
            }
        }
        if (observer is LifecycleEventObserver) observer.onStateChanged(owner, event)
    }
}
