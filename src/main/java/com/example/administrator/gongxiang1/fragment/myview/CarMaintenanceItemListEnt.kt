/*
 * Maintenance item entity that Android can pass in a Parcel. The Parcel constructor reads the five
 * fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances from that
 * stream.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.os.Parcel
import android.os.Parcelable

data class CarMaintenanceItemListEnt(
        var createDate: String? = "",
        var explanation: String? = "",
        var id: Long? = -1,
        var itemName: String? = "",
        var modifyDate: String? = ""
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString(),
            source.readString()
    )

    /**
     * This order must match the Parcel constructor; swapping two writeString calls would silently
     * swap those strings on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(createDate)
        writeString(explanation)
        writeValue(id)
        writeString(itemName)
        writeString(modifyDate)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarMaintenanceItemListEnt> = object : Parcelable.Creator<CarMaintenanceItemListEnt> {
            override fun createFromParcel(source: Parcel): CarMaintenanceItemListEnt = CarMaintenanceItemListEnt(source)
            override fun newArray(size: Int): Array<CarMaintenanceItemListEnt?> = arrayOfNulls(size)
        }
    }
}
