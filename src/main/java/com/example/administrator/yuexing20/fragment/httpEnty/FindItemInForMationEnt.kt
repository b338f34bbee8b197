/*
 * Holds a reply listing items, each an id with its name; the list defaults to empty.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Item information reply of /findItemInformation.
 */
data class FindItemInForMationEnt(
        var itemInformationList: MutableList<ItemInformation>? = mutableListOf()
) {
    data class ItemInformation(
            var id: Long? = -1,
            var itemName: String? = ""
    )
}
