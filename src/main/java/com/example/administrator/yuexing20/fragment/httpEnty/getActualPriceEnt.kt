/*
 * Implements Parcelable by hand: the id goes through writeValue and readValue so it may be null,
 * and the four strings follow in declaration order.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * Member order reply of /saveMemberOrde, /getActualPrice and /getErrandActualPrice.
 */
data class getActualPriceEnt(
        var id: Long? = -1,
        var motorcycleType: String? = "",
        var orderNum: String? = "",
        var transportWay: String? = "",
        var actualPrice: String? = ""
) : Parcelable {
    /**
     * Reads id, motorcycleType, orderNum, transportWay and actualPrice, exactly the write order;
     * swapping two of the string reads would not fail, it would silently swap their values.
     */
    constructor(source: Parcel) : this(
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * actualPrice stays the string the server sent; the parcel round trip does no parsing or
     * rounding.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        writeString(motorcycleType)
        writeString(orderNum)
        writeString(transportWay)
        writeString(actualPrice)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<getActualPriceEnt> = object : Parcelable.Creator<getActualPriceEnt> {
            override fun createFromParcel(source: Parcel): getActualPriceEnt = getActualPriceEnt(source)
            override fun newArray(size: Int): Array<getActualPriceEnt?> = arrayOfNulls(size)
        }
    }
}
