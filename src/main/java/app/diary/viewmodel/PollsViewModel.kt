/*
 * Keeps a queue of active polls and shows its head through currentPoll, starting from
 * requestSearchPollActive. Answering or skipping a poll removes it from the queue only once the
 * server accepts the call, then shows the next poll or sets noMorePolls. Failures are reported
 * through answerFailed or skipFailed, and the queue is left untouched. Repository calls run on
 * Dispatchers.IO, and their results are applied back in viewModelScope, so the queue and LiveData
 * are only changed there.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollData
import com.zalnerix.common.entities.api.polls.PollDataItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import polls.PollsRepository

class PollsViewModel(
    val settingsRepository: SettingsRepository,
    val pollsRepositoryImpl: PollsRepository
) : ViewModel() {

    val currentPoll = SingleLiveEvent<PollDataItem?>()
    val answerFailed = SingleLiveEvent<Boolean>()
    val skipFailed = SingleLiveEvent<Boolean>()
    val wantPollsUpdated = SingleLiveEvent<Boolean>()
    val noMorePolls = SingleLiveEvent<Boolean>()
    private var skipIdPoll: Int = 0
    /**
     * Its first element is always the poll most recently pushed to currentPoll.
     */
    private val pollsQueue: ArrayList<PollDataItem> = ArrayList()
    private var answerPoll: ParamsAnswerPoll? = null


    fun requestSkipPoll(idPoll: Int) {
        skipIdPoll = idPoll
        viewModelScope.launch {
            (withContext(Dispatchers.IO) {
                pollsRepositoryImpl.skipPoll(idPoll)
            }).let {
                when (it) {
                    is Resource.Success<*> -> removePoll(idPoll)
                    is Resource.Failure<*> ->
                        skipFailed.value = false
                }
            }
        }
    }

    // Drops the poll with the given id and shows the next one, if any
    private fun removePoll(id: Int) {
        // Only the first item with a matching id is removed. The break is needed because removing
        // from an ArrayList inside a for-each and then going on would throw
        // ConcurrentModificationException. If no id matches, the queue is unchanged and its head
        // is emitted again.
        for (item in pollsQueue) {
            if (item.idPoll == id) {
                pollsQueue.remove(item)
                break
            }
        }
        // For example, after polls 5 and 8 are queued and 5 is answered, currentPoll becomes 8;
        // answering 8 then leaves the queue empty and sets noMorePolls.
        if (pollsQueue.size > 0) currentPoll.value = pollsQueue[0]
        else noMorePolls.value = true
    }

    fun requestAnswerPoll(params: ParamsAnswerPoll) {
        this.answerPoll = params
        viewModelScope.launch {
            (withContext(Dispatchers.IO) {
                pollsRepositoryImpl.answerPoll(params)
            }).let {
                when (it) {
                    is Resource.Success<*> -> removePoll(params.idPoll)
                    is Resource.Failure<*> -> answerFailed.value = false
                }
            }
        }
    }

    fun requestChangeWantPolls(wantPolls: Boolean) {
        viewModelScope.launch {
            (withContext(Dispatchers.IO) {
                pollsRepositoryImpl.changeWantPolls(wantPolls)
            }).let {
                when (it) {
                    is Resource.Success<*> -> {
                        // The local preference is written only after the server accepts the
                        // change, so a failed call leaves the stored value as it was.
                        pollsRepositoryImpl.settingsPreferences.wantPolls = wantPolls
                        wantPollsUpdated.value = true
                    }
                    is Resource.Failure<*> -> {
                        wantPollsUpdated.value = false
                    }
                }
            }
        }
    }

    fun requestSearchPollActive() {
        viewModelScope.launch {
            (withContext(Dispatchers.IO) {
                pollsRepositoryImpl.searchPollActive()
            }).let {
                when (it) {
                    is Resource.Success<*> -> {
                        val data = (it.data as PollData)
                        // Fetched polls are appended to the queue and its head is shown. An empty
                        // result, like a failure, emits null.
                        if (data.size > 0) {
                            pollsQueue.addAll(data)
                            currentPoll.value = pollsQueue[0]
                        } else {
                            currentPoll.value = null
                        }
                    }
                    is Resource.Failure<*> -> {
                        currentPoll.value = null
                    }
                }
            }
        }
    }
}
