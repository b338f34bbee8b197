package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * Member of a deposit (DepositEnt.memberInfo, MemberDeposit.memberInfo); no field is read.
 * Parcelable because DepositEnt parcels it.
 */
class MemberInfoEnt : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberInfoEnt> = object : Parcelable.Creator<MemberInfoEnt> {
            override fun createFromParcel(source: Parcel): MemberInfoEnt = MemberInfoEnt()
            override fun newArray(size: Int): Array<MemberInfoEnt?> = arrayOfNulls(size)
        }
    }
}
