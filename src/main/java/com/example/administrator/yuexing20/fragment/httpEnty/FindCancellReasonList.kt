/*
 * Parcels one cancel reason as a single string. writeToParcel writes reason, the Parcel
 * constructor reads it back, and CREATOR uses that constructor to rebuild each element.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * Cancel reason: element of the /findCancelReasonList reply and of
 * GongXiangBaseEnt.cancelReasonList. Parcelable because GongXiangBaseEnt parcels it.
 */
class FindCancellReasonList(var reason: String? = "") : Parcelable {
    constructor(source: Parcel) : this(source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reason)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FindCancellReasonList> = object : Parcelable.Creator<FindCancellReasonList> {
            override fun createFromParcel(source: Parcel): FindCancellReasonList = FindCancellReasonList(source)
            override fun newArray(size: Int): Array<FindCancellReasonList?> = arrayOfNulls(size)
        }
    }
}
