package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Payload of the plain replies (login, password, uploads...). The login replies carry the member
 * id and token, which SharedPreferenceUtil.writeInfoSp stores; /findMemberIntegration the points,
 * /getVersions the version, /findFerence the referral code, its QR code text and how many members
 * it brought; /findShareCarCancelCount the member's share-car cancels today and the most allowed.
 */
data class Data(
        var id: Long? = -1,
        var token: String? = "",
        var memberIntegration: String? = "",
        var versionCode: String? = "",
        var versionName: String? = "",
        var content: String? = "",
        var downloadUrl: String? = "",
        var forceUpdate: Boolean? = false,
        var referralCode: String? = "",
        var qrCodeContent: String? = "",
        var referralCount: String? = "",
        var cancelCount: String? = "",
        var maxCancelCount: String? = ""
)
