package com.example.administrator.gongxiang1.fragment.myview

import android.os.Parcel
import android.os.Parcelable

/**
 * A return park: sn (sent as parkId), position "lat,lng", and for /findPark its park details.
 * park stays null unless the server sends it; null means the park is not enabled.
 */
data class ParkListEnt(
        var coordinatePoint: String? = "",
        var park: Park? = null,
        var sn: String? = ""
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readString(),
            source.readParcelable<Park>(Park::class.java.classLoader),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(coordinatePoint)
        writeParcelable(park, 0)
        writeString(sn)
    }

    override fun describeContents() = 0

    /**
     * Name and free spaces of the park.
     */
    data class Park(
            var parkName: String? = "",
            var surplusParkingSpace: String? = ""
    ) : Parcelable {
        constructor(source: Parcel) : this(source.readString(), source.readString())

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(parkName)
            writeString(surplusParkingSpace)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Park> = object : Parcelable.Creator<Park> {
                override fun createFromParcel(source: Parcel): Park = Park(source)
                override fun newArray(size: Int): Array<Park?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkListEnt> = object : Parcelable.Creator<ParkListEnt> {
            override fun createFromParcel(source: Parcel): ParkListEnt = ParkListEnt(source)
            override fun newArray(size: Int): Array<ParkListEnt?> = arrayOfNulls(size)
        }
    }
}
