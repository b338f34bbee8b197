package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Fare estimate reply of /getEstimatedPrice.
 */
data class JinEeEnt(
        var estimatedPrice: String? = "",
        var distance: String? = "",//公里
        var duration: String? = "",//分钟
        var motorcycleType: String? = "",
        var priceRule: FindPriceRuleEnt.PriceRule? = FindPriceRuleEnt.PriceRule()
)
