/*
 * Holds a Runnable together with the Future that runs it, in an atomic slot that setFuture fills
 * and dispose moves to the DISPOSED marker. Two shared FutureTask markers are compared by
 * identity: once the slot holds FINISHED neither method changes it, and once it holds DISPOSED any
 * future given to setFuture is cancelled at once. A cancel interrupts only when the caller is not
 * the runner thread.
 */
package app.concurrent;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.internal.functions.Functions;

public abstract class RunnableFutureDisposable extends AtomicReference<Future<?>> implements Disposable {
    public static final FutureTask<Void> DISPOSED;
    public static final FutureTask<Void> FINISHED;
    public Thread runner;
    public final Runnable task;

    static {
        Runnable emptyRunnable = Functions.EMPTY_RUNNABLE;
        FINISHED = new FutureTask<>(emptyRunnable, null);
        DISPOSED = new FutureTask<>(emptyRunnable, null);
    }

    public RunnableFutureDisposable(Runnable runnable) {
        this.task = runnable;
    }

    public final void setFuture(Future<?> future) {
        Future<?> current;
        do {
            current = get();
            if (current == FINISHED) {
                return;
            }
            if (current == DISPOSED) {
                // The slot is left as DISPOSED; the new future is cancelled rather than stored.
                future.cancel(this.runner != Thread.currentThread());
                return;
            }
        } while (!compareAndSet(current, future));
    }

    @Override
    public final void dispose() {
        Future<?> future = get();
        if (future == FINISHED) {
            return;
        }
        FutureTask<Void> futureTask = DISPOSED;
        if (future == futureTask) {
            return;
        }
        // Only the caller whose swap succeeds cancels, so two racing dispose calls cancel the old
        // future at most once; a null slot means no future was set yet.
        if (compareAndSet(future, futureTask) && future != null) {
            future.cancel(this.runner != Thread.currentThread());
        }
    }
}
