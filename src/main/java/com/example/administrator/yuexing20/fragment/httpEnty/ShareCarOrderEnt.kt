package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * One share-car trip of the member: the order, its car and the car photo.
 */
data class ShareCarOrderEnt(
        var carPhoneUrl: String? = "",
        var shareCar: ShareCarX? = ShareCarX(),
        var shareCarOrder: ShareCarOrder? = ShareCarOrder()
)
