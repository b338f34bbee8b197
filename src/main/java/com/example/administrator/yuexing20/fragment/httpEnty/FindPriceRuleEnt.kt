package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Price rule reply of /findPriceRule: the rule of the motorcycleType asked for, and all rules of
 * the service.
 */
data class FindPriceRuleEnt(
        var priceRule: PriceRule? = PriceRule(),
        var priceRuleList: MutableList<PriceRule>? = mutableListOf()
) {
    data class PriceRule(
            var id: Long? = -1,
            var serviceTypeId: Long? = -1,
            var motorcycleType: String? = "",
            var title: String? = "",
            var startPrice: String? = "",//起步价
            var startKm: String? = "",//起步公里
            var kmPrice: String? = "",
            var minutePrice: String? = ""
    )
}
