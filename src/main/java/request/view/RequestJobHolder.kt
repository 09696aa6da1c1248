/*
 * Holds a swappable job; @Volatile makes a replaceJob swap visible across threads.
 */
package request.view

import kotlinx.coroutines.Deferred

class RequestJobHolder @JvmOverloads constructor(
    job: Deferred<ImageResult>,
) : RequestDisposable {

    @Volatile
    var job = job
}
