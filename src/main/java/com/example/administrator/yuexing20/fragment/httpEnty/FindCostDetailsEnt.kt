/*
 * Wraps one cost record. CostDetailsEnt parcels its two strings in a fixed order, actualPrice then
 * payAmount, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * Cost details reply of /findCostDetails and /saveCostDetails.
 */
class FindCostDetailsEnt(var costDetails: CostDetailsEnt? = null) {

    /**
     * Settled cost of an order (GongXiangBaseEnt.costDetails, APIService.costDetailsEnt).
     * Parcelable because GongXiangBaseEnt parcels it.
     */
    class CostDetailsEnt(var actualPrice: String? = "", var payAmount: String? = "") : Parcelable {
        /**
         * The reads must follow the same order as writeToParcel; swapping either side would
         * exchange the two prices.
         */
        constructor(source: Parcel) : this(source.readString(), source.readString())

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(actualPrice)
            dest.writeString(payAmount)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CostDetailsEnt> = object : Parcelable.Creator<CostDetailsEnt> {
                override fun createFromParcel(source: Parcel): CostDetailsEnt = CostDetailsEnt(source)
                override fun newArray(size: Int): Array<CostDetailsEnt?> = arrayOfNulls(size)
            }
        }
    }
}
