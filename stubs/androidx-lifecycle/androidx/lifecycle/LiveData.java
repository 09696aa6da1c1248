// Stand-in for AndroidX Lifecycle: LiveData, an observable value delivered to active observers on the main thread.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private final Map<Observer<? super T>, ObserverWrapper> observers = new LinkedHashMap<>();
    private final Object lock = new Object();
    private Object data = NOT_SET;
    private Object pending = NOT_SET;
    private int version = -1;

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    public LiveData() {
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        assertMainThread("observe");
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        ObserverWrapper existing = observers.get(observer);
        if (existing != null) {
            if (!existing.attachedTo(owner)) {
                throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
            }
            return;
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(owner, observer);
        observers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    public void observeForever(Observer<? super T> observer) {
        assertMainThread("observeForever");
        ObserverWrapper existing = observers.get(observer);
        if (existing instanceof LifecycleBoundObserver) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing != null) return;
        ObserverWrapper wrapper = new ObserverWrapper(observer);
        observers.put(observer, wrapper);
        wrapper.activeStateChanged(true);
    }

    public void removeObserver(Observer<? super T> observer) {
        assertMainThread("removeObserver");
        ObserverWrapper removed = observers.remove(observer);
        if (removed == null) return;
        removed.detach();
        removed.activeStateChanged(false);
    }

    public void removeObservers(LifecycleOwner owner) {
        assertMainThread("removeObservers");
        for (Map.Entry<Observer<? super T>, ObserverWrapper> entry : new ArrayList<>(observers.entrySet())) {
            if (entry.getValue().attachedTo(owner)) removeObserver(entry.getKey());
        }
    }

    protected void postValue(T value) {
        boolean post;
        synchronized (lock) {
            post = pending == NOT_SET;
            pending = value;
        }
        if (!post) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            Object next;
            synchronized (lock) {
                next = pending;
                pending = NOT_SET;
            }
            @SuppressWarnings("unchecked") T v = (T) next;
            setValue(v);
        });
    }

    protected void setValue(T value) {
        assertMainThread("setValue");
        version++;
        data = value;
        for (ObserverWrapper wrapper : new ArrayList<>(observers.values())) {
            if (observers.get(wrapper.observer) == wrapper) considerNotify(wrapper);
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object d = data;
        return d == NOT_SET ? null : (T) d;
    }

    @SuppressWarnings("unchecked")
    private void considerNotify(ObserverWrapper wrapper) {
        if (!wrapper.active) return;
        if (!wrapper.shouldBeActive()) {
            wrapper.activeStateChanged(false);
            return;
        }
        if (wrapper.lastVersion >= version) return;
        wrapper.lastVersion = version;
        wrapper.observer.onChanged((T) data);
    }

    private static void assertMainThread(String method) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }

    private class ObserverWrapper {
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        ObserverWrapper(Observer<? super T> observer) {
            this.observer = observer;
        }

        boolean shouldBeActive() {
            return true;
        }

        boolean attachedTo(LifecycleOwner owner) {
            return false;
        }

        void detach() {
        }

        /**
         * AndroidX also counts active observers here, calling onActive when the count leaves zero
         * and onInactive when it returns to zero; this stub keeps no count and has neither hook.
         */
        void activeStateChanged(boolean newActive) {
            if (newActive == active) return;
            active = newActive;
            if (active) considerNotify(this);
        }
    }

    private class LifecycleBoundObserver extends ObserverWrapper implements LifecycleEventObserver {
        final LifecycleOwner owner;

        LifecycleBoundObserver(LifecycleOwner owner, Observer<? super T> observer) {
            super(observer);
            this.owner = owner;
        }

        @Override
        boolean shouldBeActive() {
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            activeStateChanged(shouldBeActive());
        }

        @Override
        boolean attachedTo(LifecycleOwner other) {
            return owner == other;
        }

        @Override
        void detach() {
            owner.getLifecycle().removeObserver(this);
        }
    }
}
