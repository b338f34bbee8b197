/*
 * Holds one complaint record from a server reply, with every field nullable and given a default
 * value.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Complaint reply of /findcomplainInfoDetails.
 */
data class FindcomplainInfoDetailEnt(
        var complainInfo: ComplainInfo? = ComplainInfo()
) {
    /**
     * ComplainInfo is also the element of findcomplainInfoListEnt.complainInfoList, so a field
     * added here appears in both replies; the four picture URLs are fixed slots, not a list.
     */
    data class ComplainInfo(
            var id: Long? = -1,
            var memberInfoId: Long? = -1,
            var memberOrderId: Long? = -1,
            var orderNum: String? = "",
            var complainType: String? = "",
            var content: String? = "",
            var processingProgress: String? = "",//处理进度
            var createDate: String? = "",
            var pictureUrl1: String? = "",
            var pictureUrl2: String? = "",
            var pictureUrl3: String? = "",
            var pictureUrl4: String? = ""
    )
}
