/*
 * Parcelable holder for a share-car order's running cost; all three values are strings, written
 * and read in the order amount, mileage, mileageTime.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * GongXiangBaseEnt.shareCarCostDetails: running cost of a share-car order (amount, mileage and
 * time as the server sends them). Parcelable because GongXiangBaseEnt parcels it.
 */
data class ShareCarCostDetailsEnt(
        var amount: String? = "",
        var mileage: String? = "",
        var mileageTime: String? = ""
) : Parcelable {
    /**
     * The constructor is positional: the first string read becomes amount, the second mileage and
     * the third mileageTime, matching the write order in writeToParcel.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readString())

    /**
     * The values are kept as the server sent them, so nothing is parsed here, and an empty or null
     * value passes through unchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(amount)
        writeString(mileage)
        writeString(mileageTime)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareCarCostDetailsEnt> = object : Parcelable.Creator<ShareCarCostDetailsEnt> {
            override fun createFromParcel(source: Parcel): ShareCarCostDetailsEnt = ShareCarCostDetailsEnt(source)
            override fun newArray(size: Int): Array<ShareCarCostDetailsEnt?> = arrayOfNulls(size)
        }
    }
}
