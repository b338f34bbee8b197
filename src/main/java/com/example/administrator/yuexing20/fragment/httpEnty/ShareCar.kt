/*
 * Makes one nearby-car row Parcelable; the nested ShareCarX is parcelled inside it through its own
 * CREATOR.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of the nearby share-car list: the car, its position ("lat,lng"), distance in km and
 * photo.
 */
data class ShareCar(
        var carPhoneUrl: String? = "",
        var coordinatePoint: String? = "",
        var distance: String? = "",
        var shareCar: ShareCarX? = ShareCarX()
) : Parcelable {
    /**
     * Reads three strings and then the car, which is the order writeToParcel uses; reordering
     * either side would mix up the fields.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable<ShareCarX>(ShareCarX::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(carPhoneUrl)
        writeString(coordinatePoint)
        writeString(distance)
        // writeParcelable also stores the class name, and readParcelable uses the ShareCarX class
        // loader to resolve it; a null car comes back as null.
        writeParcelable(shareCar, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareCar> = object : Parcelable.Creator<ShareCar> {
            override fun createFromParcel(source: Parcel): ShareCar = ShareCar(source)
            override fun newArray(size: Int): Array<ShareCar?> = arrayOfNulls(size)
        }
    }
}
