/*
 * Parcelable share car, held by ShareCar and ShareCarOrderEnt. It nests its list of
 * ShareCarPriceRule, so parcelling a car also parcels every rule through that class's CREATOR.
 * Twelve fields go out and come back by position: ten strings, the id as a nullable value, and the
 * rules as a typed list.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * A share car. fuelType is "electric" (power in %) or "gasoline" (oilmass in L); numbers stay
 * strings as the server sends them.
 */
data class ShareCarX(
        var carModelName: String? = "",
        var code: String? = "",
        var enduranceMileage: String? = "",
        var fuelType: String? = "",
        var id: Long? = -1,
        var oilmass: String? = "",
        var power: String? = "",
        var rules: MutableList<ShareCarPriceRule>? = mutableListOf(),
        var seat: String? = "",
        var sn: String? = "",
        var vehicleColor: String? = "",
        var vehicleNo: String? = ""
) : Parcelable {
    // Reads in exactly the order writeToParcel writes.
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString(),
            source.readString(),
            source.createTypedArrayList(ShareCarPriceRule.CREATOR),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * The order of these writes is the contract with the Parcel constructor; the rules list is
     * eighth, between power and seat.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(carModelName)
        writeString(code)
        writeString(enduranceMileage)
        writeString(fuelType)
        // The id is the only field that is not a string; writeValue tags its type, so a null id is
        // kept.
        writeValue(id)
        writeString(oilmass)
        writeString(power)
        // writeTypedList writes the list length and then each rule without its class name, and
        // createTypedArrayList reads them back with ShareCarPriceRule.CREATOR. A null list is
        // written as length -1 and comes back null; an empty list comes back empty.
        writeTypedList(rules)
        writeString(seat)
        writeString(sn)
        writeString(vehicleColor)
        writeString(vehicleNo)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareCarX> = object : Parcelable.Creator<ShareCarX> {
            override fun createFromParcel(source: Parcel): ShareCarX = ShareCarX(source)
            override fun newArray(size: Int): Array<ShareCarX?> = arrayOfNulls(size)
        }
    }
}
