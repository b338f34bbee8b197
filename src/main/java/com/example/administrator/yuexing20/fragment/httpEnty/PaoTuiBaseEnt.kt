package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Frequent address reply of /findFrequentlyAddress (the list) and /saveFrequentlyAddress (the
 * address saved and the list).
 */
data class PaoTuiBaseEnt(
        var frequentlyAddress: FrequentlyAddress? = FrequentlyAddress(),
        var frequentlyAddressList: MutableList<FrequentlyAddress>? = mutableListOf()
) {
    data class FrequentlyAddress(
            var id: Long? = -1,
            var memberInfoId: Long? = -1,
            var address: String? = "",
            var coordinatePoint: String? = "",
            var name: String? = "",
            var phone: String? = "",
            var type: String? = "",
            var createDate: String? = ""
    )
}
