/*
 * Carries a signed-in user's account and makes it Parcelable, writing its fields in a fixed order
 * that the nested Creator reads back in that same order.
 */
package com.zalnerix.common.entities.api.login

import android.os.Parcel
import android.os.Parcelable

data class Account(
    val idUser: Int,
    val name: String,
    val photo: String? = null,
    val token: String,
    val centerId: Int,
    val centerName: String,
    val codeLanguage: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idUser)
        parcel.writeString(name)
        parcel.writeString(photo)
        parcel.writeString(token)
        parcel.writeInt(centerId)
        parcel.writeString(centerName)
        parcel.writeString(codeLanguage)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            // Reads must mirror the order in writeToParcel; only photo may be null, and a null in
            // any other string field throws at its !! assertion.
            return Account(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = Creator()
    }
}
