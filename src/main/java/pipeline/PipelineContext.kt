package pipeline

import kotlinx.coroutines.CoroutineScope

/**
 * The context an interceptor of a pipeline runs in: the pipeline's context object and the call that
 * hands the subject on to the next interceptor.
 */
interface PipelineContext<TSubject : Any, TContext : Any> : CoroutineScope {
    val context: TContext

    /** Runs the remaining interceptors and returns the subject they leave. */
    suspend fun proceed(): TSubject
}
