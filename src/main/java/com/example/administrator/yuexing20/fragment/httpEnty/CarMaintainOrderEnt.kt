/*
 * Holds one maintenance order record of 24 nullable fields and makes it Parcelable so it can
 * travel inside an Intent or Bundle. Every field is a String except the Long id. writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * Defaults are empty strings and -1 for id, yet null stays allowed, so callers must still handle
 * null after unparcelling.
 */
data class CarMaintainOrderEnt(
        var amount: String? = "",
        var auditResult: String? = "",
        var createDate: String? = "",
        var endTotalMileage: String? = "",
        var finishTime: String? = "",
        var id: Long? = -1L,
        var maintainOrderStatus: String? = "",
        var mileage: String? = "",
        var mileageTime: String? = "",
        var modifyDate: String? = "",
        var orderNum: String? = "",
        var paymentStatus: String? = "",
        var photographUrl1: String? = "",
        var photographUrl2: String? = "",
        var photographUrl3: String? = "",
        var photographUrl4: String? = "",
        var refundTime: String? = "",
        var remark: String? = "",
        var remarksContent: String? = "",
        var source: String? = "",
        var startTotalMileage: String? = "",
        var taskname: String? = "",
        var userName: String? = "",
        var userPhone: String? = "") : Parcelable {
    /**
     * Reads by position only: this sequence must mirror writeToParcel exactly, or every later
     * field shifts, e.g. swapping two reads puts auditResult into amount.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * writeString accepts null and readString returns it, so null fields survive the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(amount)
        writeString(auditResult)
        writeString(createDate)
        writeString(endTotalMileage)
        writeString(finishTime)
        // writeValue stores a type tag with the boxed Long, so a null id comes back as null rather
        // than failing a primitive read.
        writeValue(id)
        writeString(maintainOrderStatus)
        writeString(mileage)
        writeString(mileageTime)
        writeString(modifyDate)
        writeString(orderNum)
        writeString(paymentStatus)
        writeString(photographUrl1)
        writeString(photographUrl2)
        writeString(photographUrl3)
        writeString(photographUrl4)
        writeString(refundTime)
        writeString(remark)
        writeString(remarksContent)
        // Inside with(dest) this is the source property, since the method has no parameter of that
        // name.
        writeString(source)
        writeString(startTotalMileage)
        writeString(taskname)
        writeString(userName)
        writeString(userPhone)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarMaintainOrderEnt> = object : Parcelable.Creator<CarMaintainOrderEnt> {
            override fun createFromParcel(source: Parcel): CarMaintainOrderEnt = CarMaintainOrderEnt(source)
            // The framework fills this null-initialised array itself.
            override fun newArray(size: Int): Array<CarMaintainOrderEnt?> = arrayOfNulls(size)
        }
    }
}
