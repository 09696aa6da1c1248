/*
 * Poll models and callbacks: polls with questions and answers, info chips for a poll mapped to
 * string and drawable resources, and the answers a member sends. Listener interfaces are bundled
 * with a poll in ResultPollData, so the screen can call back on close, skip or send.
 */
package com.zalnerix.common.entities.api.polls

import android.os.Parcel
import android.os.Parcelable
import com.proyecto.zapopanalcubo.R

class PollData : ArrayList<PollDataItem>()

data class PollDataItem(
    val idPoll: Int,
    val typePoll: Int,
    val questions: List<Question>,
    val infoDetail: PollInfo?
)

data class PollInfo(
    val name: String?,
    val dateStart: String?,
    val dateEnd: String?,
    val roomName: String?,
    val staff: String?
)

/**
 * This Question is separate from the form Question in the api package.
 */
data class Question(
    val idQuestion: Int,
    val question: String,
    val answers: List<Answer>
)

data class Answer(
    val idAnswer: Int,
    val answer: String,
    val type: Int,
    val icon: Int
)

/**
 * Each chip pairs a string resource label with a drawable resource icon.
 */
enum class PollInfoDetailType(val resourceString: Int, val resourceImage: Int) {
    POLL_INFO_DATE(R.string.txt_date_label, R.drawable.ic_calendar_exercise),
    POLL_INFO_DURATION(R.string.txt_duration_label, R.drawable.ic_clock),
    POLL_INFO_ROOM(R.string.txt_room_label, R.drawable.ic_custom_resource),
    POLL_INFO_TECHNICAL(R.string.txt_tab_professionals, R.drawable.ic_trainer)
}

data class PollInfoDetail(
    val text: String,
    val type: PollInfoDetailType
)

data class QuestionAndAnswer(
    val text: String,
    val idAnswer: Int,
    val idQuestion: Int
) : Parcelable {
    /**
     * Writes text, then idAnswer, then idQuestion; createFromParcel must read them in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(idAnswer)
        parcel.writeInt(idQuestion)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionAndAnswer> {
            // Kotlin evaluates arguments left to right, so the reads match the write order; a null
            // text becomes an empty string.
            override fun createFromParcel(parcel: Parcel) =
                QuestionAndAnswer(parcel.readString().orEmpty(), parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<QuestionAndAnswer>(size)
        }
    }
}

data class ParamsAnswerPoll(
    val idPoll: Int,
    val questionsAndAnswers: List<QuestionAndAnswer>
)

data class ParamsChangeWantPolls(
    val wantPolls: Boolean
)

fun interface OnSendCustomPollListener {
    fun onSendCustomPoll(params: ParamsAnswerPoll)
}

fun interface OnClosePollListener {
    fun onClick(idPoll: Int)
}

fun interface OnSkipPollListener {
    fun onClickSkipPoll(idPoll: Int)
}

/**
 * The listeners default to null, so a result may carry only the handlers the screen needs.
 */
data class ResultPollData(
    val pollDataItem: PollDataItem,
    val onClickClose: OnClosePollListener? = null,
    val onClickSkipPoll: OnSkipPollListener? = null,
    val onClickSendCustomPoll: OnSendCustomPollListener? = null
)
