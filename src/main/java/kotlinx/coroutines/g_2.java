/*
 * Gathers coroutine entry points. a and b build a coroutine on a context made from a scope plus a
 * context and start it with H0. c maps a u_2 state through a0.e_2.B. d runs block on the calling
 * thread and parks until it finishes, returning its state or throwing its failure. e runs block
 * under a merged context, picking how to run it by comparing that context and its interceptor with
 * the caller's.
 */
package kotlinx.coroutines;

import java.util.concurrent.locks.LockSupport;

public final class g_2 {
    /**
     * Only bits 1 and 2 of mask are read; for example, mask 3 uses is.g_2.w as the context and
     * start mode 1.
     */
    public static l0_2 a(f0 scope, is.f_2 context, qs.p_2 block, int mask) {
        // Bit 1 of the mask selects the empty context
        if ((mask & 1) != 0) {
            context = is.g_2.w;
        }
        int notLazy = 0;
        int start;
        if ((mask & 2) != 0) {
            start = 1;
        } else {
            start = 0;
        }
        is.f_2 newContext = z_2.b(scope, context);
        l0_2 coroutine;
        if ((start == 2 ? 1 : notLazy) != 0) {
            coroutine = new o1_2<>(newContext, block);
        } else {
            coroutine = new l0_2<>(newContext, true);
        }
        coroutine.H0(start, coroutine, block);
        return coroutine;
    }

    /**
     * Unlike a, start comes from the caller and is replaced by 1 only when bit 2 of mask is set;
     * start 2 builds a p1_2 holding the block, and any other value builds a y1_2.
     */
    public static y1_2 b(f0 scope, is.f_2 context, int start, qs.p_2 block, int mask) {
        // Bit 1 of the mask selects the empty context, bit 2 the default start mode
        if ((mask & 1) != 0) {
            context = is.g_2.w;
        }
        if ((mask & 2) != 0) {
            start = 1;
        }
        is.f_2 newContext = z_2.b(scope, context);
        y1_2 coroutine;
        if ((start == 2 ? 1 : 0) != 0) {
            coroutine = new p1_2(newContext, block);
        } else {
            coroutine = new y1_2(newContext, true);
        }
        coroutine.H0(start, coroutine, block);
        return coroutine;
    }

    public static final Object c(Object state) {
        return state instanceof u_2 ? a0.e_2.B(((u_2) state).a) : state;
    }

    public static final Object d(q1_2 context, qs.p_2 block) throws InterruptedException {
        try {
            Thread currentThread = Thread.currentThread();
            is.e_2.a_2 interceptorKey = is.e_2.a_2.w;
            is.e_2 interceptor = context.a(interceptorKey);
            is.g_2 emptyContext = is.g_2.w;
            v0_2 eventLoop;
            is.f_2 newContext;
            // With no interceptor in context, an event loop from b2_2.a() is folded into the
            // context. Otherwise the loop is read from b2_2.a.get(), and the later null checks
            // cover an absent loop.
            if (interceptor == null) {
                eventLoop = b2_2.a();
                newContext = z_2.a(emptyContext, is.f_2.a_2.a(context, eventLoop), true);
                kotlinx.coroutines.scheduling.c_2 defaultDispatcher = q0_2.a;
                // If the merged context still lacks an interceptor and is not q0_2.a itself,
                // q0_2.a is added with H.
                if (newContext != defaultDispatcher && newContext.a(interceptorKey) == null) {
                    newContext = newContext.H(defaultDispatcher);
                }
            } else {
                if (interceptor instanceof v0_2) {
                    v0_2 interceptorLoop = (v0_2) interceptor;
                }
                eventLoop = b2_2.a.get();
                newContext = z_2.a(emptyContext, context, true);
                kotlinx.coroutines.scheduling.c_2 defaultDispatcher = q0_2.a;
                if (newContext != defaultDispatcher && newContext.a(interceptorKey) == null) {
                    newContext = newContext.H(defaultDispatcher);
                }
            }
            e_2 coroutine = new e_2<>(newContext, currentThread, eventLoop);
            coroutine.H0(1, coroutine, block);
            v0_2 loop = coroutine.z;
            try {
                if (loop != null) {
                    int marker = v0_2.B;
                    // E0(false) here is paired with C0(false) in the finally below, so C0 runs
                    // whether the wait ends by completion, interrupt or an exception.
                    loop.E0(false);
                }
                await: {
                    try {
                        // Park the thread until the coroutine completes or the thread is interrupted
                        while (!Thread.interrupted()) {
                            // parkNanos can return early or spuriously, so each pass recomputes
                            // the wait from the loop and rechecks j0 and the interrupt flag; with
                            // no loop it waits without a deadline.
                            long parkTime = loop != null ? loop.G0() : Long.MAX_VALUE;
                            if (coroutine.j0()) {
                                break await;
                            }
                            LockSupport.parkNanos(coroutine, parkTime);
                        }
                        // Thread.interrupted has already cleared the flag, so the coroutine is
                        // handed the InterruptedException through B before the same exception is
                        // thrown to the caller.
                        InterruptedException interrupted = new InterruptedException();
                        coroutine.B(interrupted);
                        throw interrupted;
                    } finally {
                        if (loop != null) {
                            int marker = v0_2.B;
                            loop.C0(false);
                        }
                    }
                }
            } catch (Throwable failure) {
                throw failure;
            }
            // A u_2 result means the coroutine failed, and its field a is rethrown; any other
            // state is returned as the value.
            Object state = ma.a_2.V(coroutine.b0());
            u_2 failed;
            if (state instanceof u_2) {
                failed = (u_2) state;
            } else {
                failed = null;
            }
            if (failed != null) {
                throw failed.a;
            }
            return state;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final Object e(is.f_2 context, qs.p_2 block, is.d_2 continuation) {
        is.f_2 oldContext = continuation.getContext();
        is.f_2 newContext;
        // context.h is called with FALSE and a0_2.w; a false result joins the two contexts with H,
        // and a true one merges them through z_2.a with false.
        if (!(Boolean) context.h(Boolean.FALSE, a0_2.w)) {
            newContext = oldContext.H(context);
        } else {
            newContext = z_2.a(oldContext, context, false);
        }
        androidx.activity.m_2.y0(newContext);
        Object result;
        if (newContext == oldContext) {
            kotlinx.coroutines.internal.q_2 scopeCoroutine = new kotlinx.coroutines.internal.q_2<>(continuation, newContext);
            result = ma.a_2.S(scopeCoroutine, scopeCoroutine, block);
        } else {
            is.e_2.a_2 interceptorKey = is.e_2.a_2.w;
            // Same interceptor: run in place without dispatching
            if (rs.k_2.a(newContext.a(interceptorKey), oldContext.a(interceptorKey))) {
                g2_2 undispatched = new g2_2<>(continuation, newContext);
                // The state from v_2.c is handed back to v_2.a in the finally, even when block
                // throws.
                Object savedState = kotlinx.coroutines.internal.v_2.c(newContext, null);
                try {
                    result = ma.a_2.S(undispatched, undispatched, block);
                } finally {
                    kotlinx.coroutines.internal.v_2.a(newContext, savedState);
                }
            } else {
                o0_2 dispatched = new o0_2<>(continuation, newContext);
                try {
                    // If starting the block throws, the dispatched wrapper is resumed with the
                    // failure before it is rethrown; otherwise I0 supplies the result.
                    androidx.activity.m_2.W1(androidx.activity.m_2.U0(androidx.activity.m_2.u0(dispatched, dispatched, block)), es.k_2.a,
                            null);
                } catch (Throwable failure) {
                    dispatched.resumeWith(a0.e_2.B(failure));
                    throw failure;
                }
                result = dispatched.I0();
            }
        }
        return result;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the throwable leaves as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
