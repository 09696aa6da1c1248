/*
 * Groups two shared singletons: the default interceptor and one process-wide ReentrantLock.
 */
package app.interceptor

import java.util.concurrent.locks.ReentrantLock

public object InterceptorDefaults {
    public val DEFAULT_INTERCEPTOR: DefaultInterceptor = DefaultInterceptor

    internal val NON_DEFAULT_INTERCEPTOR: ReentrantLock = ReentrantLock()
}
