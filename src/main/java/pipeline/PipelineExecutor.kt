package pipeline

/** Runs a pipeline's interceptors over a subject. */
interface PipelineExecutor<R> {
    /** Runs the interceptors not yet run over [subject]. */
    suspend fun execute(subject: R): R

    /** Runs every interceptor again from the first one over [subject]. */
    suspend fun restart(subject: R): R
}
