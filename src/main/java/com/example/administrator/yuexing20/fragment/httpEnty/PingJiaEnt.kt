package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * Evaluation option: element of the /findEvaluationContentList reply and of
 * GongXiangBaseEnt.evaluationContentList; no field is read. Parcelable because GongXiangBaseEnt
 * parcels it.
 */
class PingJiaEnt : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PingJiaEnt> = object : Parcelable.Creator<PingJiaEnt> {
            override fun createFromParcel(source: Parcel): PingJiaEnt = PingJiaEnt()
            override fun newArray(size: Int): Array<PingJiaEnt?> = arrayOfNulls(size)
        }
    }
}
