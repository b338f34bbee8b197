/*
 * Parcelable share-car order. Its Parcel constructor and writeToParcel mirror each other field for
 * field, in the same alphabetical order in which the properties are declared.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * A share-car order; transportWay is "timely" or "appointment". carPhoneUrl and distance are
 * filled in by the app from the car details.
 */
data class ShareCarOrder(
        var appointmentTime: String? = "",
        var carPhoneUrl: String? = "",
        var createDate: String? = "",
        var distance: String? = "",
        var id: Long? = -1,
        var modifyDate: String? = "",
        var orderNum: String? = "",
        var transportWay: String? = ""
) : Parcelable {
    /**
     * The fifth value read is the id; it comes from readValue so that it can be null, while the
     * other seven values are read as strings.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * To add a field, insert a write here and a read at the same position in the Parcel
     * constructor; a mismatch would not throw, it would silently shift values between fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(appointmentTime)
        writeString(carPhoneUrl)
        writeString(createDate)
        writeString(distance)
        // A null id stays null here, which writeLong could not store.
        writeValue(id)
        writeString(modifyDate)
        writeString(orderNum)
        writeString(transportWay)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareCarOrder> = object : Parcelable.Creator<ShareCarOrder> {
            override fun createFromParcel(source: Parcel): ShareCarOrder = ShareCarOrder(source)
            override fun newArray(size: Int): Array<ShareCarOrder?> = arrayOfNulls(size)
        }
    }
}
