/*
 * Push notification payload with its alert texts and data, made Parcelable by writing the whole
 * object as one Gson JSON string. createFromParcel parses that string back, so alert and data
 * return with the values that were written, and the nested types need no Parcelable of their own.
 */
package com.zalnerix.common.entities.uimodel.notifications

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

data class ParseNotification(
    val alert: NotificationAlert,
    val data: NotificationData
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParseNotification> {
            override fun createFromParcel(parcel: Parcel): ParseNotification =
                Gson().fromJson(parcel.readString(), ParseNotification::class.java)

            override fun newArray(size: Int) = arrayOfNulls<ParseNotification>(size)
        }
    }
}

data class NotificationAlert(
    val title: String,
    val body: String
)

data class NotificationData(
    val type: Int?,
    val idPush: Int,
    val identitySender: String?,
    val identityOrigin: String?
)
