/*
 * Runs a list of interceptors over a subject one at a time, and any of them may call proceed to
 * run the rest of the chain. execute and restart set the subject and then proceed. index marks the
 * next interceptor to run.
 */
package pipeline

import kotlin.coroutines.CoroutineContext

public class DebugPipelineContext<TSubject : Any, TContext : Any>(
    public override val context: TContext,
    private val interceptors: List<suspend PipelineContext<TSubject, TContext>.(TSubject) -> Unit>,
    private var subject: TSubject,
    public override val coroutineContext: CoroutineContext,
) : PipelineContext<TSubject, TContext>, PipelineExecutor<TSubject> {

    /**
     * -1 means the chain has finished, and only restart sets it back to 0.
     */
    private var index: Int = 0

    override suspend fun execute(subject: TSubject): TSubject {
        this.subject = subject

        return proceed()
    }

    override suspend fun restart(subject: TSubject): TSubject {
        index = 0
        this.subject = subject

        return proceed()
    }

    override suspend fun proceed(): TSubject {
        val currentIndex = index
        // After finishing, further proceed calls return the current subject without running
        // anything.
        if (currentIndex < 0) return subject
        if (currentIndex >= interceptors.size) {
            index = -1
            return subject
        }

        return proceedLoop()
    }

    private suspend fun proceedLoop(): TSubject {
        while (true) {
            val current = index
            if (current == -1 || current >= interceptors.size) {
                index = -1
                return subject
            }

            // The index advances before the call. An interceptor that calls proceed inside itself
            // therefore runs the rest of the chain, and when it returns, the loop sees -1 and
            // stops.
            index = current + 1
            val interceptor = interceptors[current]
            interceptor.invoke(this, subject)
        }
    }
}
