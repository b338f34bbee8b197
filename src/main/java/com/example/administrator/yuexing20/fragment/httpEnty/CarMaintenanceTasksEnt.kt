/*
 * Maintenance task record that is passed between Android components in a Parcel: writeToParcel
 * writes the seven fields in declaration order, and CREATOR rebuilds an instance through the
 * Parcel constructor, which reads them back in that same order.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * 保养任务
 */
data class CarMaintenanceTasksEnt(
    //创建时间
    var createDate: String?="",
    //任务描述
    var explanation: String?="",
    var id:Long?=-1L,
    //执照编号
    var licenseNumber: String?="" ,
    //更新时间
    var modifyDate: String?="" ,
    //任务进度
    var taskProgress:Int?=-1,
    //任务名称
    var taskname: String?=""
):Parcelable{
    /**
     * Reads must follow the exact order of writeToParcel, since swapping two reads would put one
     * field's value into another.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createDate)
        dest.writeString(explanation)
        // Nullable Long and Int go through writeValue, which stores a type tag so that a null id
        // or progress survives the round trip.
        dest.writeValue(id)
        dest.writeString(licenseNumber)
        dest.writeString(modifyDate)
        dest.writeValue(taskProgress)
        dest.writeString(taskname)
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarMaintenanceTasksEnt> = object : Parcelable.Creator<CarMaintenanceTasksEnt> {
            override fun createFromParcel(source: Parcel): CarMaintenanceTasksEnt = CarMaintenanceTasksEnt(source)
            override fun newArray(size: Int): Array<CarMaintenanceTasksEnt?> = arrayOfNulls(size)

        }
    }
}
