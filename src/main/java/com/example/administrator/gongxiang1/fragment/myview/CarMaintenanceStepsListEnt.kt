/*
 * Maintenance step entity, including its sort string, that can travel in a Android Parcel.
 * writeToParcel and the Parcel constructor must use the same field order, and CREATOR uses that
 * constructor to rebuild each instance.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.os.Parcel
import android.os.Parcelable

data class CarMaintenanceStepsListEnt(
        var createDate: String? = "",
        var explanation: String? = "",
        var id: Long? = -1,
        var modifyDate: String? = "",
        var sort: String? = ""
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString(),
            source.readString()
    )

    /**
     * The order of writes must match the constructor's reads; adding a field means changing both
     * in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(createDate)
        writeString(explanation)
        writeValue(id)
        writeString(modifyDate)
        writeString(sort)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarMaintenanceStepsListEnt> = object : Parcelable.Creator<CarMaintenanceStepsListEnt> {
            override fun createFromParcel(source: Parcel): CarMaintenanceStepsListEnt = CarMaintenanceStepsListEnt(source)
            override fun newArray(size: Int): Array<CarMaintenanceStepsListEnt?> = arrayOfNulls(size)
        }
    }
}
