package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * Cost details reply of /findCostDetails and /saveCostDetails; no field is read.
 */
class FindCostDetailsEnt {

    /**
     * Settled cost of an order (GongXiangBaseEnt.costDetails, APIService.costDetailsEnt); no field
     * is read. Parcelable because GongXiangBaseEnt parcels it.
     */
    class CostDetailsEnt : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {}

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CostDetailsEnt> = object : Parcelable.Creator<CostDetailsEnt> {
                override fun createFromParcel(source: Parcel): CostDetailsEnt = CostDetailsEnt()
                override fun newArray(size: Int): Array<CostDetailsEnt?> = arrayOfNulls(size)
            }
        }
    }
}
