/*
 * Holds one deposit record and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the eleven fields in a fixed order, and the Parcel constructor reads them
 * back in exactly that order, so both must change together.
 */
package com.example.administrator.gongxiang1.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable
import com.example.administrator.yuexing20.fragment.httpEnty.MemberInfoEnt

/**
 * Every field is nullable. A record built without arguments gets empty strings, a deposit of -1.0,
 * an id of -1, status false and a new MemberInfoEnt.
 */
data class DepositEnt(
        var createDate:String?="",
        var deposit:Double?=-1.0,
        var id:Long?=-1,
        var lockDate:String?="",
        var memberInfo:MemberInfoEnt?= MemberInfoEnt(),
        var modifyDate: String?="",
        var remark: String?="",
        var bussinessType: String?="",
        var memo: String?="",
        var operator: String?="",
        var status: Boolean?=false
) : Parcelable {
    /**
     * readValue returns the boxed value or null, so a null deposit, id or status comes back as
     * null.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readValue(Double::class.java.classLoader) as Double?,
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString(),
            source.readParcelable<MemberInfoEnt>(MemberInfoEnt::class.java.classLoader),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(createDate)
        writeValue(deposit)
        writeValue(id)
        writeString(lockDate)
        writeParcelable(memberInfo, 0)
        writeString(modifyDate)
        writeString(remark)
        writeString(bussinessType)
        writeString(memo)
        writeString(operator)
        writeValue(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositEnt> = object : Parcelable.Creator<DepositEnt> {
            override fun createFromParcel(source: Parcel): DepositEnt = DepositEnt(source)
            override fun newArray(size: Int): Array<DepositEnt?> = arrayOfNulls(size)
        }
    }
}
