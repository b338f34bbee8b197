/*
 * Carries an evaluation option's id and text through an Android Parcel; writeToParcel and the
 * Parcel constructor must keep the same field order, id first and then content.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * Evaluation option: element of the /findEvaluationContentList reply and of
 * GongXiangBaseEnt.evaluationContentList. Parcelable because GongXiangBaseEnt parcels it.
 */
class PingJiaEnt(
        var id: Long? = -1,
        var content: String? = ""
) : Parcelable {
    /**
     * readValue returns a boxed Long or null, so a null id written by writeValue comes back as
     * null.
     */
    constructor(source: Parcel) : this(
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString()
    )

    /**
     * writeValue, unlike writeLong, records a type tag, which lets the nullable id be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        writeString(content)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PingJiaEnt> = object : Parcelable.Creator<PingJiaEnt> {
            override fun createFromParcel(source: Parcel): PingJiaEnt = PingJiaEnt(source)
            override fun newArray(size: Int): Array<PingJiaEnt?> = arrayOfNulls(size)
        }
    }
}
