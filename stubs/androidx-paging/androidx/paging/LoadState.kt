// Stand-in for AndroidX Paging's LoadState and CombinedLoadStates: the state of the refresh, prepend and append loads.
package androidx.paging

sealed class LoadState(val endOfPaginationReached: Boolean) {
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {
        override fun equals(other: Any?) = other is NotLoading && other.endOfPaginationReached == endOfPaginationReached
        override fun hashCode() = endOfPaginationReached.hashCode()
        override fun toString() = "NotLoading(endOfPaginationReached=$endOfPaginationReached)"
    }

    object Loading : LoadState(false) {
        override fun toString() = "Loading"
    }

    class Error(val error: Throwable) : LoadState(false) {
        override fun equals(other: Any?) = other is Error && other.error == error
        override fun hashCode() = error.hashCode()
        override fun toString() = "Error(error=$error)"
    }
}

/**
 * The library's class also carries source and mediator LoadStates; this stub holds only the three
 * combined states.
 */
class CombinedLoadStates(val refresh: LoadState, val prepend: LoadState, val append: LoadState) {
    override fun equals(other: Any?) =
        other is CombinedLoadStates && other.refresh == refresh && other.prepend == prepend && other.append == append
    override fun hashCode() = (refresh.hashCode() * 31 + prepend.hashCode()) * 31 + append.hashCode()
    override fun toString() = "CombinedLoadStates(refresh=$refresh, prepend=$prepend, append=$append)"
}
