/*
 * Parcelable price-rule choice of a share car, parcelled inside ShareCarX.rules as a typed list.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * One price rule of a share car; id is sent as ruleId, title is shown.
 */
data class ShareCarPriceRule(
        var id: Long? = -1,
        var title: String? = ""
) : Parcelable {
    /**
     * Reads id and then title, the order in which writeToParcel writes them.
     */
    constructor(source: Parcel) : this(
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString()
    )

    /**
     * The id goes through writeValue so a null id survives the round trip; the -1 default applies
     * only when the object is built without an id.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        writeString(title)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareCarPriceRule> = object : Parcelable.Creator<ShareCarPriceRule> {
            override fun createFromParcel(source: Parcel): ShareCarPriceRule = ShareCarPriceRule(source)
            override fun newArray(size: Int): Array<ShareCarPriceRule?> = arrayOfNulls(size)
        }
    }
}
