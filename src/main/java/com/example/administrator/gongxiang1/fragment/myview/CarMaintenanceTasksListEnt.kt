/*
 * A Parcelable with no data: writing adds nothing to the parcel, and reading builds a new empty
 * instance.
 */
package com.example.administrator.gongxiang1.fragment.myview

import android.os.Parcel
import android.os.Parcelable

/**
 * Element of GongXiangBaseEnt.carMaintenanceTasksList (maintenance tasks); no field is read.
 * Parcelable because GongXiangBaseEnt parcels it.
 */
class CarMaintenanceTasksListEnt : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarMaintenanceTasksListEnt> = object : Parcelable.Creator<CarMaintenanceTasksListEnt> {
            override fun createFromParcel(source: Parcel): CarMaintenanceTasksListEnt = CarMaintenanceTasksListEnt()
            override fun newArray(size: Int): Array<CarMaintenanceTasksListEnt?> = arrayOfNulls(size)
        }
    }
}
