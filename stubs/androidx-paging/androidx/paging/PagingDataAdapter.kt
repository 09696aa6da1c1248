// Stand-in for AndroidX Paging's PagingDataAdapter: shows the items of the submitted PagingData, loading the next page when the end is bound.
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {
    private var loader: PageLoader<*, T>? = null
    private var replaced: CompletableDeferred<Unit>? = null
    private var requests: Channel<Boolean>? = null
    private val loadStates = MutableStateFlow(
        CombinedLoadStates(LoadState.NotLoading(false), LoadState.NotLoading(false), LoadState.NotLoading(false))
    )
    private val listeners = mutableListOf<(CombinedLoadStates) -> Unit>()

    val loadStateFlow: Flow<CombinedLoadStates> = loadStates

    override fun getItemCount(): Int = loader?.items?.size ?: 0

    protected fun getItem(position: Int): T? {
        val current = loader ?: return null
        current.accessed(position)
        if (position >= current.items.size - current.prefetch && current.canAppend) requests?.trySend(false)
        return current.items.getOrNull(position)
    }

    // Loads the data's first page, then its next pages as the end is bound, until another PagingData is submitted
    // or this generation is invalidated.
    suspend fun submitData(pagingData: PagingData<T>) {
        replaced?.complete(Unit)
        val done = CompletableDeferred<Unit>()
        val channel = Channel<Boolean>(Channel.CONFLATED)
        replaced = done
        requests = channel
        val current = pagingData.loader
        loader = current
        coroutineScope {
            val worker = launch {
                load(current, true)
                for (isRetryOfRefresh in channel) load(current, isRetryOfRefresh)
            }
            select<Unit> {
                done.onAwait {}
                current.invalidated.onAwait {}
            }
            worker.cancel()
        }
        channel.close()
    }

    private suspend fun load(current: PageLoader<*, T>, isRefresh: Boolean) {
        if (isRefresh) {
            current.refresh = LoadState.Loading
            publish(current)
            current.refresh()
            // The library compares old and new items with diffCallback and sends item range
            // notices; this stub never uses diffCallback and rebinds everything after each load.
            if (loader === current) notifyDataSetChanged()
        } else {
            if (!current.canAppend) return
            current.append = LoadState.Loading
            publish(current)
            if (current.append() > 0 && loader === current) notifyDataSetChanged()
        }
        publish(current)
    }

    private fun publish(current: PageLoader<*, T>) {
        if (loader !== current) return
        // Prepend is always reported as ended, because nothing before the first page is ever
        // loaded in this stub.
        val states = CombinedLoadStates(current.refresh, LoadState.NotLoading(true), current.append)
        loadStates.value = states
        listeners.toList().forEach { it(states) }
    }

    fun refresh() {
        loader?.invalidate()
    }

    fun retry() {
        val current = loader ?: return
        when {
            current.refresh is LoadState.Error -> requests?.trySend(true)
            current.append is LoadState.Error -> {
                current.append = LoadState.NotLoading(false)
                requests?.trySend(false)
            }
        }
    }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners += listener
        listener(loadStates.value)
    }
}
