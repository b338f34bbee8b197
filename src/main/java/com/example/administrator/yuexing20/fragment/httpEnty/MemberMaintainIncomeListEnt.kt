/*
 * Empty element that GongXiangBaseEnt parcels. It holds no state, so parcelling writes nothing and
 * reading it back yields a new empty instance.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * Element of GongXiangBaseEnt.memberMaintainIncomeList (maintenance income); no field is read.
 * Parcelable because GongXiangBaseEnt parcels it.
 */
class MemberMaintainIncomeListEnt : Parcelable {
    /**
     * No bytes are written, so createFromParcel must read none either; reading anything would put
     * the parent parcel out of step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberMaintainIncomeListEnt> = object : Parcelable.Creator<MemberMaintainIncomeListEnt> {
            override fun createFromParcel(source: Parcel): MemberMaintainIncomeListEnt = MemberMaintainIncomeListEnt()
            override fun newArray(size: Int): Array<MemberMaintainIncomeListEnt?> = arrayOfNulls(size)
        }
    }
}
