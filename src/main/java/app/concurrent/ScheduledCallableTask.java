/*
 * Runs a Runnable repeatedly on an ExecutorService: each call runs the task, then submits this
 * same object again, so each run queues the next. The first submission's future goes into
 * firstFuture through setFirstFuture, and each later submission's future goes into secondFuture.
 * dispose swaps both slots to the shared DISPOSED marker and cancels whatever they held, so the
 * queued run is cancelled and no new future can be stored. isDisposed reads only firstFuture,
 * which dispose swaps first.
 */
package app.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.internal.functions.Functions;

public final class ScheduledCallableTask implements Callable, Disposable {
    /**
     * Marker compared by identity; once a slot holds it, every later future offered to that slot
     * is cancelled instead of stored.
     */
    public static final FutureTask<Void> DISPOSED;
    public final ExecutorService executor;
    public final AtomicReference<Future<?>> firstFuture;
    /**
     * Set for the length of call and cleared after it, so a cancel issued from inside the running
     * task passes false and does not interrupt its own thread.
     */
    public Thread runner;
    public final AtomicReference<Future<?>> secondFuture;
    public final Runnable task;

    static {
        Runnable emptyRunnable = Functions.EMPTY_RUNNABLE;
        DISPOSED = new FutureTask<>(emptyRunnable, null);
    }

    public ScheduledCallableTask(Runnable runnable, ScheduledExecutorService scheduledExecutorService) {
        this.task = runnable;
        this.firstFuture = new AtomicReference<>();
        this.secondFuture = new AtomicReference<>();
        this.executor = scheduledExecutorService;
    }

    // Retries until the future is stored or the task has been disposed.
    public final void setFirstFuture(Future<?> future) {
        // The inner loop retries the swap while the slot still holds the value read; if another
        // thread changed it, the outer loop rereads it to check for DISPOSED again.
        Future<?> current;
        boolean compareAndSet;
        do {
            current = this.firstFuture.get();
            if (current == DISPOSED) {
                future.cancel(this.runner != Thread.currentThread());
                return;
            }
            do {
                compareAndSet = this.firstFuture.compareAndSet(current, future);
                if (compareAndSet) {
                    break;
                }
            } while (this.firstFuture.get() == current);
        } while (!compareAndSet);
    }

    // Runs the task, then submits itself again and records the new future unless disposed.
    @Override
    public final Object call() throws Exception {
        this.runner = Thread.currentThread();
        try {
            this.task.run();
            // The next run is submitted before the disposed check, so after dispose the fresh
            // submission is cancelled just below rather than never made.
            Future<?> submit = this.executor.submit(this);
            boolean stored = false;
            while (true) {
                Future<?> future = this.secondFuture.get();
                if (future == DISPOSED) {
                    // Here runner is the current thread, so this is cancel(false); that still
                    // stops the queued run from starting.
                    submit.cancel(this.runner != Thread.currentThread());
                    break;
                }
                while (true) {
                    if (this.secondFuture.compareAndSet(future, submit)) {
                        stored = true;
                        break;
                    }
                    if (this.secondFuture.get() != future) {
                        break;
                    }
                }
                if (stored) {
                    break;
                }
            }
            this.runner = null;
            return null;
        } catch (Throwable error) {
            this.runner = null;
            // Any error from the task or from submit goes to the RxJava error hook and is not
            // rethrown; if the task threw, no next run was submitted, so the repetition stops.
            RxJavaPlugins.onError(error);
            return null;
        }
    }

    @Override
    public final void dispose() {
        // getAndSet returns the old value and leaves DISPOSED in one step, so a second dispose
        // sees DISPOSED and cancels nothing again.
        Future<?> andSet = this.firstFuture.getAndSet(DISPOSED);
        if (andSet != null && andSet != DISPOSED) {
            andSet.cancel(this.runner != Thread.currentThread());
        }
        Future<?> andSet2 = this.secondFuture.getAndSet(DISPOSED);
        if (andSet2 == null || andSet2 == DISPOSED) {
            return;
        }
        andSet2.cancel(this.runner != Thread.currentThread());
    }

    @Override
    public final boolean isDisposed() {
        return this.firstFuture.get() == DISPOSED;
    }
}
