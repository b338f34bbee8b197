package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Payload of the plain replies (login, password, uploads...). The login replies carry the member
 * id and token, which SharedPreferenceUtil.writeInfoSp stores.
 */
data class Data(
        var id: Long? = -1,
        var token: String? = ""
)
