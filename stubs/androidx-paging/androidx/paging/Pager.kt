// Stand-in for AndroidX Paging's Pager, PagingData and cachedIn: each generation of the source is one PagingData; invalidating the source emits the next.
package androidx.paging

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

class Pager<Key : Any, Value : Any>(
    val config: PagingConfig,
    val initialKey: Key? = null,
    val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    val flow: Flow<PagingData<Value>> = flow {
        var previous: PageLoader<Key, Value>? = null
        while (true) {
            val source = pagingSourceFactory()
            val invalidated = CompletableDeferred<Unit>()
            source.registerInvalidatedCallback { invalidated.complete(Unit) }
            val key = previous?.let { source.getRefreshKey(it.state()) } ?: initialKey
            val loader = PageLoader(source, config, key, invalidated)
            previous = loader
            emit(PagingData(loader))
            invalidated.await()
        }
    }
}

class PagingData<T : Any> internal constructor(internal val loader: PageLoader<*, T>)

fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, 1)

// Loads one generation's pages in order and keeps their items.
internal class PageLoader<Key : Any, Value : Any>(
    private val source: PagingSource<Key, Value>,
    private val config: PagingConfig,
    private val initialKey: Key?,
    val invalidated: CompletableDeferred<Unit>
) {
    private val pages = mutableListOf<PagingSource.LoadResult.Page<Key, Value>>()
    val items = mutableListOf<Value>()
    var refresh: LoadState = LoadState.Loading
    var append: LoadState = LoadState.NotLoading(false)
    private var lastAccessed = 0
    val prefetch get() = config.pageSize

    /**
     * Once items exist, this stub gives anchor position 0 even before any item is read, where the
     * library gives null until an item has been accessed.
     */
    fun state() = PagingState(pages.toList(), if (items.isEmpty()) null else lastAccessed, config)

    fun accessed(index: Int) {
        lastAccessed = index
    }

    val canAppend get() = refresh is LoadState.NotLoading && append is LoadState.NotLoading && !append.endOfPaginationReached

    fun invalidate() = source.invalidate()

    /**
     * Only refresh and append exist here, so pages before the first are never loaded, where the
     * library prepends while the first page's prevKey is non-null.
     */
    suspend fun refresh() {
        refresh = LoadState.Loading
        when (val result = source.load(PagingSource.LoadParams.Refresh(initialKey, config.initialLoadSize))) {
            is PagingSource.LoadResult.Page -> {
                pages.clear()
                items.clear()
                pages += result
                items += result.data
                refresh = LoadState.NotLoading(false)
                append = LoadState.NotLoading(result.nextKey == null)
            }
            is PagingSource.LoadResult.Error -> refresh = LoadState.Error(result.throwable)
        }
    }

    // Returns how many items were added.
    suspend fun append(): Int {
        val key = pages.lastOrNull()?.nextKey ?: return 0
        append = LoadState.Loading
        return when (val result = source.load(PagingSource.LoadParams.Append(key, config.pageSize))) {
            is PagingSource.LoadResult.Page -> {
                pages += result
                items += result.data
                append = LoadState.NotLoading(result.nextKey == null)
                result.data.size
            }
            is PagingSource.LoadResult.Error -> {
                append = LoadState.Error(result.throwable)
                0
            }
        }
    }
}
